// Stand-in for the host's JBLoadingPanel: only the members this project calls.
package com.intellij.ui.components;

import com.intellij.openapi.Disposable;

import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.LayoutManager;

/** A panel whose content is added to its content panel; while loading it shows a label above it (no animation). */
public class JBLoadingPanel extends JPanel {
  private final JPanel contentPanel;
  private final JLabel loadingLabel = new JLabel("Loading...");

  public JBLoadingPanel(LayoutManager manager, Disposable parent) {
    super(new BorderLayout());
    contentPanel = new JPanel(manager);
    super.add(loadingLabel, BorderLayout.NORTH);
    super.add(contentPanel, BorderLayout.CENTER);
    loadingLabel.setVisible(false);
  }

  public JPanel getContentPanel() {
    return contentPanel;
  }

  public void startLoading() {
    loadingLabel.setVisible(true);
  }

  public void stopLoading() {
    loadingLabel.setVisible(false);
  }

  public boolean isLoading() {
    return loadingLabel.isVisible();
  }

  @Override
  public void add(Component component, Object constraints) {
    contentPanel.add(component, constraints);
  }
}
