// Stand-in for the host's MessageType: only the members this project calls.
package com.intellij.openapi.ui;

import java.awt.Color;

/** The kind of a message balloon, with its background. */
public final class MessageType {
  public static final MessageType INFO = new MessageType(new Color(0xE6EEF7));
  public static final MessageType WARNING = new MessageType(new Color(0xFFF8E3));
  public static final MessageType ERROR = new MessageType(new Color(0xFFF0F0));

  private final Color popupBackground;

  private MessageType(Color popupBackground) {
    this.popupBackground = popupBackground;
  }

  public Color getPopupBackground() {
    return popupBackground;
  }
}
