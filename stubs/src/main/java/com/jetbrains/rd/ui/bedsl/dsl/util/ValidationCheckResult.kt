// Stand-in for the host's protocol UI builder ValidationCheckResult: only the members this project calls.
package com.jetbrains.rd.ui.bedsl.dsl.util

import com.jetbrains.ide.model.uiautomation.ValidationStates

/** The outcome of checking a control's input, with a message where it failed. */
data class ValidationCheckResult(val message: String = "", val validationState: ValidationStates = ValidationStates.validationError) {
  val states: ValidationStates
    get() = validationState

  companion object {
    operator fun invoke(message: String = "", states: ValidationStates): ValidationCheckResult = ValidationCheckResult(message, validationState = states)
  }
}
