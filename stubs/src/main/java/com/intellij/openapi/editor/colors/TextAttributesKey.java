// Stand-in for the host's TextAttributesKey: the name of a text colour setting.
package com.intellij.openapi.editor.colors;

public final class TextAttributesKey {
  private final String externalName;

  private TextAttributesKey(String externalName) {
    this.externalName = externalName;
  }

  /**
   * A new key on each call, unequal to another of the same name; IntelliJ gives one key per name.
   */
  public static TextAttributesKey createTextAttributesKey(String externalName) {
    return new TextAttributesKey(externalName);
  }

  public String getExternalName() {
    return externalName;
  }
}
