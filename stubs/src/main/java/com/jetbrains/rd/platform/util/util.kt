// Stand-in for the host's rd platform functions (com.jetbrains.rd.platform.util): only the members this project calls.
package com.jetbrains.rd.platform.util

import com.intellij.openapi.Disposable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.Key
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

private val projectLifetimeKey = Key.create<LifetimeDefinition>("rd.project.lifetime")

/** The project's lifetime: it ends when the project is disposed. */
val Project.lifetime: Lifetime
  get() = synchronized(this) {
    projectLifetimeKey.get(this) ?: LifetimeDefinition().also { definition ->
      projectLifetimeKey.set(this, definition)
      Disposer.register(this, Disposable { definition.terminate() })
    }
  }
