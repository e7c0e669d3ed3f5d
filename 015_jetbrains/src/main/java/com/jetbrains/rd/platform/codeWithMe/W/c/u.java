// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W.c;

import com.intellij.codeWithMe.ClientId;
import com.jetbrains.rd.platform.codeWithMe.W.Q.W.Q;

public class u {
  /**
   * Static, so it is called without an instance.
   */
  public static Object W(ClientId p0, Object p1, Q.G p2) { return null; }
}
