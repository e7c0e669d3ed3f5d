// Stand-in for the host's ActiveComponent: only the members this project calls.
package com.intellij.ui;

import javax.swing.JComponent;

/** A component shown in a popup's title bar, told when the popup becomes active. */
public interface ActiveComponent {
  void setActive(boolean active);

  JComponent getComponent();

  abstract class Adapter implements ActiveComponent {
    @Override
    public void setActive(boolean active) { }
  }
}
