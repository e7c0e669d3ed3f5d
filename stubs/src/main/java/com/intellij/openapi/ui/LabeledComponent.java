// Stand-in for the host's LabeledComponent: a component with a label on one side.
package com.intellij.openapi.ui;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import java.awt.BorderLayout;

public class LabeledComponent<T extends JComponent> extends JPanel {
  private final T component;

  private LabeledComponent(T component, String text, String labelConstraints) {
    super(new BorderLayout());
    this.component = component;
    add(new JLabel(text), labelConstraints);
    add(component, BorderLayout.CENTER);
  }

  public static <T extends JComponent> LabeledComponent<T> create(T component, String text, String labelConstraints) {
    return new LabeledComponent<>(component, text, labelConstraints);
  }

  public T getComponent() {
    return component;
  }
}
