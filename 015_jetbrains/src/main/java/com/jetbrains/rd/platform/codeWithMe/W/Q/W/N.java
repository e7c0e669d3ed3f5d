// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W.Q.W;

import com.jetbrains.codeWithMe.c.Wb;

/**
 * Holds no fields, so none of its methods reads state of its own.
 */
public class N {
  public Object getValue() { return null; }
  public Wb W() { return null; }
  public String N() { return null; }
}
