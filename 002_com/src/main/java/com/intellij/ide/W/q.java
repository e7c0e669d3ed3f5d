package com.intellij.ide.W;

/** A licence key that failed its check. */
public class q extends RuntimeException {
  public q(long key, String message) {
    super(message);
  }
}
