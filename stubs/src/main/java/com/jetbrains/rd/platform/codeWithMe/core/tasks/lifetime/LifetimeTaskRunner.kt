// Stand-in for the host's LifetimeTaskRunner (remote development): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.core.tasks.lifetime

import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** How a task run within a lifetime ended. */
enum class LifetimeTaskResult { Finished, Terminated }

/** Runs a task for as long as the lifetime lasts. */
class LifetimeTaskRunner(private val task: suspend () -> Unit) {
  suspend fun runWithin(definition: LifetimeDefinition): LifetimeTaskResult {
    if (!definition.status.let { it == com.jetbrains.rd.util.lifetime.LifetimeStatus.Alive }) return LifetimeTaskResult.Terminated
    task()
    return LifetimeTaskResult.Finished
  }
}
