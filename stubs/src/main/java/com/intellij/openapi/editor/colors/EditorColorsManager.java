// Stand-in for the host's EditorColorsManager: only the members this project calls.
package com.intellij.openapi.editor.colors;

public final class EditorColorsManager {
  public static final com.intellij.util.messages.Topic<EditorColorsListener> TOPIC =
    new com.intellij.util.messages.Topic<>("EditorColorsListener", EditorColorsListener.class);

  private static final EditorColorsManager instance = new EditorColorsManager();
  private final EditorColorsScheme globalScheme = new EditorColorsScheme();

  public static EditorColorsManager getInstance() {
    return instance;
  }

  public EditorColorsScheme getGlobalScheme() {
    return globalScheme;
  }
}
