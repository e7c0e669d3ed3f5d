// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.intellij.cwm.plugin.common.W;

import com.jetbrains.codeWithMe.c.Wb;

public class Y {
  /**
   * Both overloads have empty bodies, so calls to them have no effect.
   */
  public void W(Wb p0, String p1, String p2, String p3) { }
  public void W(Wb p0, long p1, String p2, String p3, String p4, String p5) { }
}
