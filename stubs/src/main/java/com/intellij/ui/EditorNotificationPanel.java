// Stand-in for the host's EditorNotificationPanel: only the members this project calls.
package com.intellij.ui;

import java.awt.Color;
import javax.swing.JLabel;
import javax.swing.JPanel;

/** A notice bar with a text and a close action; the stand-in host draws nothing. */
public class EditorNotificationPanel extends JPanel {
  public enum Status { Info, Warning, Error }

  private final JLabel label = new JLabel();
  private Runnable closeAction;

  public EditorNotificationPanel(Color background) {
    setBackground(background);
    add(label);
  }

  public String getText() {
    return label.getText();
  }

  public void setText(String text) {
    label.setText(text);
  }

  public void setCloseAction(Runnable action) {
    closeAction = action;
  }
}
