// Stand-in for the host's FormBuilder: rows of labelled components, one under another.
package com.intellij.util.ui;

import javax.swing.BoxLayout;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class FormBuilder {
  private final JPanel panel = new JPanel();

  private FormBuilder() {
    panel.setLayout(new BoxLayout(panel, BoxLayout.Y_AXIS));
  }

  public static FormBuilder createFormBuilder() {
    return new FormBuilder();
  }

  public FormBuilder addLabeledComponent(String labelText, JComponent component) {
    JPanel row = new JPanel(new BorderLayout());
    row.add(new JLabel(labelText), BorderLayout.WEST);
    row.add(component, BorderLayout.CENTER);
    panel.add(row);
    return this;
  }

  public FormBuilder addComponent(JComponent component) {
    panel.add(component);
    return this;
  }

  public JPanel getPanel() {
    return panel;
  }
}
