// Stand-in for the host's EditorCustomElementRenderer: only the members this project calls.
package com.intellij.openapi.editor;

public interface EditorCustomElementRenderer {
}
