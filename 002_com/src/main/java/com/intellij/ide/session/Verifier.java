package com.intellij.ide.session;

public class Verifier {
  /**
   * Keeps neither argument, so the verifier holds no state.
   */
  public Verifier(Object p0, Object p1) {}
}
