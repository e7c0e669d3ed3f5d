// Stand-in for the host's ActionUiKind: only the members this project calls.
package com.intellij.openapi.actionSystem;

/** Where an action is shown. */
public enum ActionUiKind { NONE, TOOLBAR, POPUP }
