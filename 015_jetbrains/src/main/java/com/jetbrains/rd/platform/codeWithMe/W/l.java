// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W;

import com.jetbrains.rd.platform.codeWithMe.W.Q.W.Q;

public class l {
  /**
   * The result type is chosen by the caller at each call site.
   */
  public <T> T W() { return null; }
  public void W(Q.G p0) {}
  public String getName() { return null; }
}
