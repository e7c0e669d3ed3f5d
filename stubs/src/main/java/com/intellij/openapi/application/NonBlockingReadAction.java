// Stand-in for the host's NonBlockingReadAction: runs its task on an executor unless an expiry condition holds.
package com.intellij.openapi.application;

import org.jetbrains.concurrency.AsyncPromise;
import org.jetbrains.concurrency.CancellablePromise;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.function.BooleanSupplier;

public final class NonBlockingReadAction<T> {
  private final Callable<? extends T> task;
  private final BooleanSupplier expired;

  NonBlockingReadAction(Callable<? extends T> task, BooleanSupplier expired) {
    this.task = task;
    this.expired = expired;
  }

  public NonBlockingReadAction<T> expireWhen(BooleanSupplier condition) {
    return new NonBlockingReadAction<>(task, () -> expired.getAsBoolean() || condition.getAsBoolean());
  }

  public CancellablePromise<T> submit(Executor executor) {
    AsyncPromise<T> promise = new AsyncPromise<>();
    executor.execute(() -> {
      if (expired.getAsBoolean()) {
        promise.cancel();
        return;
      }
      try {
        promise.setResult(task.call());
      }
      catch (Throwable e) {
        promise.setError(e);
      }
    });
    return promise;
  }
}
