// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W.Q.W;

import com.jetbrains.codeWithMe.c.Wb;
import com.jetbrains.rd.util.lifetime.Lifetime;

public class Q {
  public Q(Lifetime p0) {}
  public void W(Wb p0) {}
  public G W(Lifetime p0) { return null; }

  /**
   * Static nested, so an instance needs no enclosing object of the outer class.
   */
  public static class G {
    public String getName() { return null; }
    public c W() { return null; }
  }

  public static class c {
    public void o() {}
  }
}
