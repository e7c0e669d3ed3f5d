// Stand-in for the host's EditorColorsManager: only the members this project calls.
package com.intellij.openapi.editor.colors;

public final class EditorColorsManager {
  private static final EditorColorsManager instance = new EditorColorsManager();
  private final EditorColorsScheme globalScheme = new EditorColorsScheme();

  public static EditorColorsManager getInstance() {
    return instance;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
