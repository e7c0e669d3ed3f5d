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
  private final java.util.function.Consumer<? super T> uiFinish;

  NonBlockingReadAction(Callable<? extends T> task, BooleanSupplier expired) {
    this(task, expired, null);
  }

  private NonBlockingReadAction(Callable<? extends T> task, BooleanSupplier expired, java.util.function.Consumer<? super T> uiFinish) {
    this.task = task;
    this.expired = expired;
    this.uiFinish = uiFinish;
  }

  /** The stand-in host commits documents at once, so there is nothing to wait for. */
  public NonBlockingReadAction<T> withDocumentsCommitted(com.intellij.openapi.project.Project project) {
    return this;
  }

  /** Hands the result to the consumer on the UI thread once computed. */
  public NonBlockingReadAction<T> finishOnUiThread(ModalityState modality, java.util.function.Consumer<? super T> consumer) {
    return new NonBlockingReadAction<>(task, expired, consumer);
  }

  public NonBlockingReadAction<T> expireWhen(BooleanSupplier condition) {
    return new NonBlockingReadAction<>(task, () -> expired.getAsBoolean() || condition.getAsBoolean(), uiFinish);
  }

  public CancellablePromise<T> submit(Executor executor) {
    AsyncPromise<T> promise = new AsyncPromise<>();
    executor.execute(() -> {
      // Expiry is checked once, before the task; the host also rechecks it while running and
      // before finishing.
      if (expired.getAsBoolean()) {
        promise.cancel();
        return;
      }
      try {
        T result = task.call();
        if (uiFinish != null) javax.swing.SwingUtilities.invokeAndWait(() -> uiFinish.accept(result));
        promise.setResult(result);
      }
      catch (Throwable e) {
        promise.setError(e);
      }
    });
    return promise;
  }
}
