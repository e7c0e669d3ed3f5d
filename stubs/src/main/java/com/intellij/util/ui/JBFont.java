// Stand-in for the host's JBFont: only the members this project calls.
package com.intellij.util.ui;

import javax.swing.UIManager;
import java.awt.Font;

public class JBFont extends Font {
  private JBFont(Font font) {
    super(font);
  }

  public static JBFont regular() {
    return label();
  }

  /** The largest heading. */
  public static JBFont h1() {
    return label().biggerOn(9).asBold();
  }

  public JBFont biggerOn(float size) {
    return deriveFont(getSize2D() + size);
  }

  public JBFont asBold() {
    return deriveFont(BOLD);
  }

  @Override
  public JBFont deriveFont(float size) {
    return new JBFont(super.deriveFont(size));
  }

  @Override
  public JBFont deriveFont(int style) {
    return new JBFont(super.deriveFont(style));
  }

  public static JBFont label() {
    Font font = UIManager.getFont("Label.font");
    return new JBFont(font != null ? font : new Font(Font.DIALOG, Font.PLAIN, 13));
  }
}
