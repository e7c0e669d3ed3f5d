// Stand-in for the host's StatusText: the text an empty component shows.
package com.intellij.util.ui;

public class StatusText {
  /**
   * The text is only stored, and nothing here paints it, unlike the host's StatusText.
   */
  private String text = "";

  public StatusText setText(String text) {
    this.text = text;
    return this;
  }
}
