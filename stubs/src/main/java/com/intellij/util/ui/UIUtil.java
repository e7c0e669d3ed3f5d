// Stand-in for the host's UIUtil: only the members this project calls.
package com.intellij.util.ui;

import java.awt.Component;
import java.awt.Container;

public final class UIUtil {
  private UIUtil() { }

  /** Marks the component as having the focus, for painting, without moving the real focus. */
  public static void markAsFocused(javax.swing.JComponent component, boolean value) {
    component.putClientProperty("JComponent.focusOwner", value ? Boolean.TRUE : null);
  }

  /**
   * This is a fixed grey here, while the host takes it from the look and feel.
   */
  public static java.awt.Color getLabelDisabledForeground() {
    return java.awt.Color.GRAY;
  }

  /**
   * This is always false here, while the host's answer depends on the look and feel in use.
   */
  public static boolean isUnderDarcula() {
    return false;
  }

  /** A CSS rule for the document's font, text colour and link colour. */
  public static String getCssFontDeclaration(java.awt.Font font, java.awt.Color fgColor, java.awt.Color linkColor, String liImg) {
    return "<style>body{font-family:" + font.getFamily() + ";font-size:" + font.getSize() + "pt;"
           + (fgColor != null ? "color:" + hex(fgColor) + ";" : "") + "}"
           + (linkColor != null ? "a{color:" + hex(linkColor) + ";}" : "") + "</style>";
  }

  private static String hex(java.awt.Color color) {
    return String.format("#%06x", color.getRGB() & 0xFFFFFF);
  }

  public static void setEnabled(Component component, boolean enabled, boolean recursively) {
    component.setEnabled(enabled);
    if (recursively && component instanceof Container container) {
      for (Component child : container.getComponents()) setEnabled(child, enabled, true);
    }
  }

  /** The font with the host's fallback fonts; the stand-in host has none, so the font itself. */
  public static java.awt.Font getFontWithFallback(java.awt.Font font) {
    return font;
  }

  public static void setCursor(Component component, java.awt.Cursor cursor) {
    component.setCursor(cursor);
  }

  public static void invokeLaterIfNeeded(Runnable runnable) {
    if (javax.swing.SwingUtilities.isEventDispatchThread()) runnable.run();
    else javax.swing.SwingUtilities.invokeLater(runnable);
  }

  /** The index of the mnemonic character, marked by a '&' before it in the text; -1 for none. */
  public static int getDisplayMnemonicIndex(String text) {
    int index = text.indexOf('&');
    return index < 0 || index == text.length() - 1 ? -1 : index;
  }

  /** The text without its mnemonic mark. */
  public static String removeMnemonic(String text) {
    int index = getDisplayMnemonicIndex(text);
    return index < 0 ? text : text.substring(0, index) + text.substring(index + 1);
  }
}
