/*
 * Waits on the solution's lifecycle for the signal that extension registration can begin.
 */
package com.jetbrains.rdserver.listener

import com.jetbrains.rd.ide.model.Solution
import com.jetbrains.rd.util.threading.coroutines.nextTrueValue

/**
 * Awaits readiness for extension registration.
 */
private class ReadyForExtsAwaiter(private val solution: Solution) {
  suspend fun await(): Boolean {
    // Suspends until readyForExtsRegistration yields a true value.
    return solution.solutionLifecycle.readyForExtsRegistration.nextTrueValue()
  }
}
