// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.c;

public class l {
  /**
   * One shared instance, created when this class is first initialised.
   */
  public static final l G = new l();

  public Object W() { return null; }
}
