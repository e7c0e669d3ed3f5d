// Stand-in for the host's DialogWrapper: a dialog with its centre panel and OK and Cancel buttons.
package com.intellij.openapi.ui;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.project.Project;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.BorderFactory;
import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JRootPane;
import javax.swing.border.Border;
import java.awt.AWTEvent;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Window;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public abstract class DialogWrapper {
  public enum IdeModalityType { IDE, PROJECT, MODELESS }

  private final JDialog dialog;
  private final JPanel contentPanel = new JPanel(new BorderLayout());
  private final Map<Action, JButton> buttons = new HashMap<>();
  /**
   * This is never disposed, unlike the host's dialog, which disposes its disposable when it
   * closes.
   */
  private final Disposable disposable = () -> { };
  private String title = "";
  private String okButtonText = "OK";
  private String cancelButtonText = "Cancel";

  private final Action okAction = new AbstractAction() {
    @Override
    public void actionPerformed(ActionEvent e) {
      doOKAction();
    }
  };

  private final Action cancelAction = new AbstractAction() {
    @Override
    public void actionPerformed(ActionEvent e) {
      doCancelAction();
    }
  };

  protected DialogWrapper(Project project, Component parentComponent, boolean canBeParent, IdeModalityType ideModalityType, boolean createSouth) {
    // The project, parent, canBeParent and createSouth are ignored. In the host, createSouth false
    // leaves out the button row.
    dialog = new JDialog();
    dialog.setModal(ideModalityType != IdeModalityType.MODELESS);
  }

  protected DialogWrapper(Project project, boolean canBeParent, IdeModalityType ideModalityType) {
    this(project, null, canBeParent, ideModalityType, true);
  }

  protected DialogWrapper(boolean canBeParent) {
    this(null, null, canBeParent, IdeModalityType.IDE, true);
  }

  /** Builds the dialog's content; subclasses call it once their fields are set. */
  protected void init() {
    createDefaultActions();
    dialog.setTitle(title);
    Border border = createContentPaneBorder();
    if (border != null) contentPanel.setBorder(border);
    JComponent center = createCenterPanel();
    if (center != null) contentPanel.add(center, BorderLayout.CENTER);
    JComponent south = createSouthPanel();
    if (south != null) contentPanel.add(south, BorderLayout.SOUTH);
    dialog.setContentPane(contentPanel);
  }

  protected abstract JComponent createCenterPanel();

  protected void createDefaultActions() {
    okAction.putValue(Action.NAME, okButtonText);
    cancelAction.putValue(Action.NAME, cancelButtonText);
  }

  protected JComponent createSouthPanel() {
    return createSouthPanel(List.of(), List.of(createJButtonForAction(okAction), createJButtonForAction(cancelAction)), false);
  }

  protected JPanel createSouthPanel(List<? extends JButton> leftButtons, List<? extends JButton> rightButtons, boolean addHelpToLeftSide) {
    JPanel panel = new JPanel(new BorderLayout());
    JPanel left = new JPanel(new FlowLayout(FlowLayout.LEFT));
    leftButtons.forEach(left::add);
    JPanel right = new JPanel(new FlowLayout(FlowLayout.RIGHT));
    rightButtons.forEach(right::add);
    panel.add(left, BorderLayout.WEST);
    panel.add(right, BorderLayout.EAST);
    return panel;
  }

  private JButton createJButtonForAction(Action action) {
    JButton button = new JButton(action);
    buttons.put(action, button);
    return button;
  }

  protected Border createContentPaneBorder() {
    return createDefaultBorder();
  }

  protected Border createDefaultBorder() {
    return BorderFactory.createEmptyBorder(8, 12, 8, 12);
  }

  /** Escape and the window's close box run it. */
  protected ActionListener createCancelAction() {
    return e -> doCancelAction();
  }

  public JComponent getPreferredFocusedComponent() {
    return null;
  }

  public Action getOKAction() {
    return okAction;
  }

  public Action getCancelAction() {
    return cancelAction;
  }

  /** The button made for the action, or null before the dialog is built. */
  public JButton getButton(Action action) {
    return buttons.get(action);
  }

  protected void doOKAction() {
    close(0);
  }

  public void doCancelAction() {
    close(1);
  }

  public void doCancelAction(AWTEvent source) {
    doCancelAction();
  }

  /**
   * The exit code is dropped here, while the host's dialog keeps it for getExitCode.
   */
  public void close(int exitCode) {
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

  public Disposable getDisposable() {
    return disposable;
  }

  public JRootPane getRootPane() {
    return dialog.getRootPane();
  }

  public Container getContentPane() {
    return dialog.getContentPane();
  }

  public JComponent getContentPanel() {
    return contentPanel;
  }

  public Window getWindow() {
    return dialog;
  }

  public void setSize(int width, int height) {
    dialog.setSize(width, height);
  }

  public void setResizable(boolean resizable) {
    dialog.setResizable(resizable);
  }

  public void setAutoAdjustable(boolean autoAdjustable) {
  }

  public String getTitle() {
    return title;
  }

  public void setTitle(String title) {
    this.title = title;
    dialog.setTitle(title);
  }

  public String getOKButtonText() {
    return okButtonText;
  }

  public void setOKButtonText(String text) {
    // This takes effect only when init() runs. The host renames the OK action at once.
    okButtonText = text;
  }

  public String getCancelButtonText() {
    return cancelButtonText;
  }

  public void setCancelButtonText(String text) {
    cancelButtonText = text;
  }
}
