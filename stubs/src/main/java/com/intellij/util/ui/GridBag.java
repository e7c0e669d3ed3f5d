// Stand-in for the host's GridBag: constraints that move cell by cell, with defaults by column.
package com.intellij.util.ui;

import java.awt.GridBagConstraints;
import java.awt.Insets;
import java.util.HashMap;
import java.util.Map;

public class GridBag extends GridBagConstraints {
  private final Map<Integer, Integer> defaultAnchors = new HashMap<>();
  private Insets defaultInsets = new Insets(0, 0, 0, 0);
  private int defaultFill = NONE;

  public GridBag() {
    gridx = -1;
    gridy = -1;
  }

  public GridBag setDefaultAnchor(int column, int anchor) {
    defaultAnchors.put(column, anchor);
    return this;
  }

  public GridBag setDefaultInsets(int top, int left, int bottom, int right) {
    defaultInsets = new Insets(top, left, bottom, right);
    return this;
  }

  public GridBag setDefaultFill(int fill) {
    defaultFill = fill;
    return this;
  }

  public GridBag nextLine() {
    gridy++;
    gridx = -1;
    return this;
  }

  /** The next cell of the line, with the defaults of its column. */
  public GridBag next() {
    gridx++;
    gridwidth = 1;
    weightx = 0;
    anchor = defaultAnchors.getOrDefault(gridx, CENTER);
    insets = (Insets)defaultInsets.clone();
    fill = defaultFill;
    return this;
  }

  public GridBag weightx(double weight) {
    weightx = weight;
    return this;
  }

  public GridBag anchor(int anchor) {
    this.anchor = anchor;
    return this;
  }

  public GridBag coverLine() {
    gridwidth = REMAINDER;
    return this;
  }
}
