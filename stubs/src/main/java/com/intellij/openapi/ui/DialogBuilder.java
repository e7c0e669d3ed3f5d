// Stand-in for the host's DialogBuilder: only the members this project calls.
package com.intellij.openapi.ui;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.GraphicsEnvironment;

/** A modal dialog around a center panel with OK and Cancel; show() answers 0 for OK, 1 otherwise (and 1 at once where there is no display). */
public class DialogBuilder {
  public static final int OK_EXIT_CODE = 0;
  public static final int CANCEL_EXIT_CODE = 1;

  private JComponent centerPanel;
  private String title;
  private final JButton okButton = new JButton("OK");
  private final JButton cancelButton = new JButton("Cancel");

  public void setCenterPanel(JComponent panel) {
    centerPanel = panel;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public CustomizableAction addOkAction() {
    return new CustomizableAction(okButton);
  }

  public CustomizableAction addCancelAction() {
    return new CustomizableAction(cancelButton);
  }

  public int show() {
    if (GraphicsEnvironment.isHeadless()) return CANCEL_EXIT_CODE;
    JDialog dialog = new JDialog((java.awt.Frame)null, title, true);
    int[] exitCode = {CANCEL_EXIT_CODE};
    okButton.addActionListener(e -> { exitCode[0] = OK_EXIT_CODE; dialog.dispose(); });
    cancelButton.addActionListener(e -> dialog.dispose());
    JPanel buttons = new JPanel();
    buttons.add(okButton);
    buttons.add(cancelButton);
    dialog.getContentPane().add(centerPanel, BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
    dialog.pack();
    dialog.setVisible(true);
    return exitCode[0];
  }

  public static class CustomizableAction {
    private final JButton button;

    CustomizableAction(JButton button) {
      this.button = button;
    }

    public void setText(String text) {
      button.setText(text);
    }
  }
}
