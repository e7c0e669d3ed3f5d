// Stand-in for the host's DialogWrapper: a dialog with its centre panel and OK and Cancel buttons.
package com.intellij.openapi.ui;

import com.intellij.openapi.project.Project;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;

public abstract class DialogWrapper {
  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final JDialog dialog;
  private String title = "";
  private String okButtonText = "OK";
  private String cancelButtonText = "Cancel";

  protected DialogWrapper(Project project, Component parentComponent, boolean canBeParent, IdeModalityType ideModalityType, boolean createSouth) {
    dialog = new JDialog();
    dialog.setModal(ideModalityType != IdeModalityType.MODELESS);
  }

  /** Builds the dialog's content; subclasses call it once their fields are set. */
  protected void init() {
    JPanel buttons = new JPanel();
    JButton ok = new JButton(okButtonText);
    ok.addActionListener(e -> doOKAction());
    JButton cancel = new JButton(cancelButtonText);
    cancel.addActionListener(e -> doCancelAction());
    buttons.add(ok);
    buttons.add(cancel);
    dialog.setTitle(title);
    JComponent center = createCenterPanel();
    if (center != null) dialog.getContentPane().add(center, BorderLayout.CENTER);
    dialog.getContentPane().add(buttons, BorderLayout.SOUTH);
  }

  protected abstract JComponent createCenterPanel();

  protected void doOKAction() {
    dialog.dispose();
  }

  public void doCancelAction() {
    dialog.dispose();
  }

  public void show() {
    pack();
    dialog.setVisible(true);
  }

  public void pack() {
    dialog.pack();
  }

  public void validate() {
    dialog.validate();
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
  }

  public String getOKButtonText() {
    return okButtonText;
  }

  public void setOKButtonText(String text) {
    okButtonText = text;
  }

  public String getCancelButtonText() {
    return cancelButtonText;
  }

  public void setCancelButtonText(String text) {
    cancelButtonText = text;
  }
}
