// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rdserver.c;

import com.intellij.codeWithMe.ClientId;
import com.jetbrains.rd.platform.codeWithMe.W.Q.W.N;
import com.jetbrains.rd.platform.codeWithMe.W.l;

/**
 * Every method here returns null, so each step its callers take yields null.
 */
public class q {
  public G W() { return null; }
  public v W(N p0) { return null; }

  public static class G {
    public c W(ClientId p0) { return null; }
  }

  public static class c {
    public o W() { return null; }
  }

  public static class o {
    public l W() { return null; }
  }

  public static class v {
    public String Q() { return null; }
  }
}
