// Stand-in for the host's TextAttributes: only the members this project calls.
package com.intellij.openapi.editor.markup;

import java.awt.Color;
import java.util.Objects;

/** How text is drawn: its colours and font type. */
public final class TextAttributes {
  private final Color foregroundColor;
  private final Color backgroundColor;
  private final int fontType;

  public TextAttributes(Color foregroundColor, Color backgroundColor, int fontType) {
    this.foregroundColor = foregroundColor;
    this.backgroundColor = backgroundColor;
    this.fontType = fontType;
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof TextAttributes other && Objects.equals(foregroundColor, other.foregroundColor) &&
           Objects.equals(backgroundColor, other.backgroundColor) && fontType == other.fontType;
  }

  @Override
  public int hashCode() {
    return Objects.hash(foregroundColor, backgroundColor, fontType);
  }
}
