// Stand-in for the host's GotItTooltip: only the members this project calls.
package com.intellij.ui;

import com.intellij.openapi.Disposable;

import javax.swing.Icon;
import javax.swing.JComponent;
import java.awt.Component;
import java.awt.Point;
import java.util.function.Function;

/** A one-time hint balloon; the stand-in host shows no balloons. */
public class GotItTooltip {
  public static final Function<Component, Point> BOTTOM_MIDDLE = c -> new Point(c.getWidth() / 2, c.getHeight());

  public GotItTooltip(String id, String text, Disposable parentDisposable) { }

  public GotItTooltip withShowCount(int count) {
    return this;
  }

  public GotItTooltip withHeader(String header) {
    return this;
  }

  public GotItTooltip withIcon(Icon icon) {
    return this;
  }

  public void show(JComponent component, Function<Component, Point> pointProvider) { }
}
