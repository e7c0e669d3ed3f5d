// Stand-in for JCEF's IntRef (an embedded browser that can't be had here): only the members this project calls.
package org.cef.misc;

public class IntRef {
  private int value;

  public int get() {
    return value;
  }

  public void set(int value) {
    this.value = value;
  }
}
