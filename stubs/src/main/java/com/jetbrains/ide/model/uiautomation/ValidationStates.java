// Stand-in for the host's UI-automation model ValidationStates: only the members this project calls.
package com.jetbrains.ide.model.uiautomation;

public enum ValidationStates {
  validationPassed,
  validationError,
  validationWarning
}
