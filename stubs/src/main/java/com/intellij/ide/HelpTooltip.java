// Stand-in for the host's HelpTooltip: only the members this project calls; it shows the description as the component's tool tip.
package com.intellij.ide;

import javax.swing.JComponent;

public class HelpTooltip {
  private String description;

  public HelpTooltip setDescription(String description) {
    this.description = description;
    return this;
  }

  public void installOn(JComponent component) {
    component.setToolTipText(description);
  }

  public static void dispose(JComponent component) {
    component.setToolTipText(null);
  }

  public static void hide(JComponent component) { }
}
