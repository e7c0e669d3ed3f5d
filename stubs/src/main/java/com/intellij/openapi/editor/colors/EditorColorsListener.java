// Stand-in for the host's EditorColorsListener: only the members this project calls.
package com.intellij.openapi.editor.colors;

/** Told when the global colour scheme changes. */
@FunctionalInterface
public interface EditorColorsListener {
  void globalSchemeChange(EditorColorsScheme scheme);
}
