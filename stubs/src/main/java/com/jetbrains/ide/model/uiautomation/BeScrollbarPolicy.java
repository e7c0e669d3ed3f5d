// Stand-in for the host's UI-automation model BeScrollbarPolicy: only the members this project calls.
package com.jetbrains.ide.model.uiautomation;

public enum BeScrollbarPolicy {
  VERTICAL
}
