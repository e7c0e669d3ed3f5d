// Stand-in for the host's ThrowableRunnable: only the members this project calls.
package com.intellij.util;

@FunctionalInterface
public interface ThrowableRunnable<E extends Throwable> {
  void run() throws E;
}
