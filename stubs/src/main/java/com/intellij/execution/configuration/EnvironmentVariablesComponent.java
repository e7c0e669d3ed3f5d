// Stand-in for the host's EnvironmentVariablesComponent: only the members this project calls.
package com.intellij.execution.configuration;

import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import java.awt.BorderLayout;

/** A labelled field for environment variables. */
public class EnvironmentVariablesComponent extends JPanel {
  private final JLabel label = new JLabel("Environment variables:");

  public EnvironmentVariablesComponent() {
    super(new BorderLayout());
    add(label, BorderLayout.WEST);
    add(new JTextField(), BorderLayout.CENTER);
  }

  public JLabel getLabel() {
    return label;
  }
}
