// Stand-in for the host's ReadAction: the stand-in host has no read lock, so a read action runs its body at once.
package com.intellij.openapi.application;

import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.util.ThrowableRunnable;

import java.util.concurrent.Callable;

public final class ReadAction {
  private ReadAction() { }

  public static <E extends Throwable> void run(ThrowableRunnable<E> action) throws E {
    action.run();
  }

  public static <T, E extends Throwable> T compute(ThrowableComputable<T, E> action) throws E {
    return action.compute();
  }

  public static NonBlockingReadAction<Void> nonBlocking(Runnable task) {
    return nonBlocking(() -> {
      task.run();
      return null;
    });
  }

  public static <T> NonBlockingReadAction<T> nonBlocking(Callable<? extends T> task) {
    return new NonBlockingReadAction<>(task, () -> false);
  }
}
