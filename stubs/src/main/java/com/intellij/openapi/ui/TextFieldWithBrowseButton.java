// Stand-in for the host's TextFieldWithBrowseButton: only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

/** A text field with a browse button beside it (the stand-in host opens no chooser). */
public class TextFieldWithBrowseButton extends JPanel {
  private final JTextField textField = new JTextField();

  public TextFieldWithBrowseButton() {
    super(new BorderLayout());
    add(textField, BorderLayout.CENTER);
    add(new JButton("..."), BorderLayout.EAST);
  }

  public String getText() {
    return textField.getText();
  }

  public void setText(String text) {
    textField.setText(text);
  }
}
