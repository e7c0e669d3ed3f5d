package com.intellij.plugins.watcher.model

/**
 * Has no members of its own; it only scopes the nested enum.
 */
class TaskOptions {
  /** When the watcher's console is shown after its program exits. */
  enum class ExitCodeBehavior { ALWAYS, ERROR, NEVER }
}
