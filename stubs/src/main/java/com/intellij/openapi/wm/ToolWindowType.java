// Stand-in for the host's ToolWindowType: only the members this project calls.
package com.intellij.openapi.wm;

public enum ToolWindowType { DOCKED, FLOATING, SLIDING, WINDOWED }
