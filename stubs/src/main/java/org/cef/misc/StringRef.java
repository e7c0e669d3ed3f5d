// Stand-in for JCEF's StringRef (an embedded browser that can't be had here): only the members this project calls.
package org.cef.misc;

public class StringRef {
  private String value;

  public String get() {
    return value;
  }

  public void set(String value) {
    this.value = value;
  }
}
