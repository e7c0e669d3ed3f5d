// Stand-in for the host's InlineBanner: a message panel with actions and a close action.
package com.intellij.ui;

import javax.swing.JButton;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.FlowLayout;

public class InlineBanner extends JPanel {
  private final JPanel actions = new JPanel(new FlowLayout(FlowLayout.LEFT));
  private Runnable closeAction;

  public InlineBanner(String message, EditorNotificationPanel.Status status) {
    super(new BorderLayout());
    JEditorPane text = new JEditorPane("text/html", message);
    text.setEditable(false);
    add(text, BorderLayout.CENTER);
    add(actions, BorderLayout.SOUTH);
  }

  public InlineBanner setCloseAction(Runnable action) {
    closeAction = action;
    return this;
  }

  public InlineBanner addAction(String name, Runnable action) {
    JButton button = new JButton(name);
    button.addActionListener(e -> action.run());
    actions.add(button);
    return this;
  }
}
