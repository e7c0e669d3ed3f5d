// Stand-in for the host's EditorKind: only the members this project calls.
package com.intellij.openapi.editor;

public enum EditorKind { UNTYPED, MAIN_EDITOR, CONSOLE, PREVIEW, DIFF }
