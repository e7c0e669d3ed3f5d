// Stand-in for the host's UI-automation model BeFontStyle: only the members this project calls.
package com.jetbrains.ide.model.uiautomation;

public enum BeFontStyle {
  MONOSPACE
}
