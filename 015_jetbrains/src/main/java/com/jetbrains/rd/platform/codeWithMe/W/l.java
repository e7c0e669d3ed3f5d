// A type of the session layer that the source reaches by its obfuscated name only: the shape its callers use; its behaviour is not in the source.
package com.jetbrains.rd.platform.codeWithMe.W;

import com.jetbrains.rd.platform.codeWithMe.W.Q.W.N;

public class l {
  public N W() { return null; }
}
