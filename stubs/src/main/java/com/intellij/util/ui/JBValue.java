// Stand-in for the host's JBValue: only the members this project calls; the stand-in host does not scale.
package com.intellij.util.ui;

/** A size in pixels. */
public final class JBValue {
  private final float value;

  public JBValue(float value) {
    this.value = value;
  }

  public float getFloat() {
    return value;
  }

  public int get() {
    return Math.round(value);
  }
}
