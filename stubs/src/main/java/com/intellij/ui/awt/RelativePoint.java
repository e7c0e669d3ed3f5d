// Stand-in for the host's RelativePoint: only the members this project calls.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;

public class RelativePoint {
  private final Component component;
  private final Point point;

  public RelativePoint(Component component, Point point) {
    this.component = component;
    this.point = point;
  }

  public Component getOriginalComponent() {
    return component;
  }

  public Component getComponent() {
    return component;
  }

  public Point getPoint() {
    return new Point(point);
  }

  public Point getOriginalPoint() {
    return new Point(point);
  }

  public Point getScreenPoint() {
    Point screen = new Point(point);
    if (component.isShowing()) javax.swing.SwingUtilities.convertPointToScreen(screen, component);
    return screen;
  }
}
