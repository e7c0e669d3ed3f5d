// Stand-in for the host's ToolWindowContentUiType: only the members this project calls.
package com.intellij.openapi.wm;

public enum ToolWindowContentUiType { TABBED, COMBO }
