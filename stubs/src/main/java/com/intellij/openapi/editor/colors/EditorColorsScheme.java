// Stand-in for the host's EditorColorsScheme: only the members this project calls.
package com.intellij.openapi.editor.colors;

import com.intellij.openapi.editor.markup.TextAttributes;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Text attributes by their key. */
public class EditorColorsScheme {
  private final Map<TextAttributesKey, TextAttributes> attributes = new ConcurrentHashMap<>();
  private final FontPreferences fontPreferences = new FontPreferences();

  public FontPreferences getFontPreferences() {
    return fontPreferences;
  }

  /**
   * A key never set gives null; IntelliJ's scheme tries the key's fallback first.
   */
  public TextAttributes getAttributes(TextAttributesKey key) {
    return attributes.get(key);
  }

  public void setAttributes(TextAttributesKey key, TextAttributes value) {
    attributes.put(key, value);
  }
}
