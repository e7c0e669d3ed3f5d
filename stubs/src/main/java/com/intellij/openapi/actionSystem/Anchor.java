// Stand-in for the host's action Anchor: only the members this project calls.
package com.intellij.openapi.actionSystem;

public enum Anchor { FIRST, LAST, BEFORE, AFTER }
