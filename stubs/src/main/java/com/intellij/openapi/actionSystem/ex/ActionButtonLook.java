// Stand-in for the host's ActionButtonLook: only the members this project calls.
package com.intellij.openapi.actionSystem.ex;

import com.intellij.openapi.actionSystem.ActionButtonComponent;

import javax.swing.JComponent;
import java.awt.Color;
import java.awt.Graphics;

/** Paints a toolbar button's background for its state. */
public class ActionButtonLook {
  public static final ActionButtonLook SYSTEM_LOOK = new ActionButtonLook();

  public <T extends JComponent & ActionButtonComponent> void paintBackground(Graphics g, T component) {
    if (component.getPopState() == ActionButtonComponent.NORMAL) return;
    g.setColor(component.getPopState() == ActionButtonComponent.PUSHED ? Color.GRAY : Color.LIGHT_GRAY);
    g.fillRect(0, 0, component.getWidth(), component.getHeight());
  }

  public void updateUI() { }
}
