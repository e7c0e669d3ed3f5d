// Stand-in for the host's SimpleToolWindowPanel: only the members this project calls.
package com.intellij.openapi.ui;

import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.UiDataProvider;

import javax.swing.JComponent;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class SimpleToolWindowPanel extends JPanel implements UiDataProvider {
  private final boolean vertical;

  public SimpleToolWindowPanel(boolean vertical) {
    super(new BorderLayout());
    this.vertical = vertical;
  }

  /** The panel that holds the tool window's content: the stand-in host has no toolbar, so it is this one. */
  public JComponent getComponent() {
    return this;
  }

  @Override
  public void uiDataSnapshot(DataSink sink) { }
}
