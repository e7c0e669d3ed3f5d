// Stand-in for the host's JBUI: only the members this project calls; the stand-in host does not scale.
package com.intellij.util.ui;

public final class JBUI {
  private JBUI() { }

  public static int scale(int size) {
    return size;
  }
}
