// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.c;

public class b {
  /**
   * The result type is inferred from each call site.
   */
  public <T> T W() { return null; }
  public int Q() { return 0; }
  public String c() { return null; }
  public String v() { return null; }

  /**
   * Static nested, so it can be made without an outer instance.
   */
  public static class P {
    public String o() { return null; }
    public String Q() { return null; }
    public String G() { return null; }
    public Object c() { return null; }
    public Object W() { return null; }
  }
}
