package com.intellij.ide.license;

import com.intellij.W.G.G;

/** Checks a licence; true when it is accepted, else false or a licence exception. */
public interface Checker {
  /**
   * Callers must catch the exception as well as test the returned value.
   */
  boolean check(G license);
}
