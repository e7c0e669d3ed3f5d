package com.jetbrains.rdserver.listener

import com.jetbrains.rd.platform.codeWithMe.core.tasks.lifetime.LifetimeTaskResult
import com.jetbrains.rd.platform.codeWithMe.core.tasks.lifetime.LifetimeTaskRunner
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/**
 * Runs the task with the given lifetime definition as its lifetime.
 */
private class LifetimeRunner(private val registry: LifetimeTaskRunner, private val definition: LifetimeDefinition) {
  suspend fun run(): LifetimeTaskResult {
    return registry.runWithin(definition)
  }
}
