// Stand-in for the host's WriteAction: the stand-in host has no write lock, so the action runs at once.
package com.intellij.openapi.application;

import com.intellij.util.ThrowableRunnable;

public final class WriteAction {
  private WriteAction() { }

  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E {
    action.run();
  }
}
