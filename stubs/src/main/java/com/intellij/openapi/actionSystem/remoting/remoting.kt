// Stand-in for the host's action remoting (com.intellij.openapi.actionSystem.remoting): only the members this project calls.
package com.intellij.openapi.actionSystem.remoting

/** Where an action runs in split mode. */
enum class ActionRemoteBehavior { FrontendOnly, BackendOnly, FrontendThenBackend, Duplicated }

interface ActionRemoteBehaviorSpecification {
  val behavior: ActionRemoteBehavior?
}

/** An action that stands for others under one id. */
interface ActionWithMergeId {
  val mergeId: String
}
