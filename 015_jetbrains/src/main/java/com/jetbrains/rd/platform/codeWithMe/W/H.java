// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W;

public class H {
  /**
   * One shared instance, created when this class is first initialised.
   */
  public static final T o = new T();
}
