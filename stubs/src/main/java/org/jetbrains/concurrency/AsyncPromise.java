// Stand-in for the host's AsyncPromise: a promise set once, backed by a CompletableFuture.
package org.jetbrains.concurrency;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionException;
import java.util.function.Consumer;
import java.util.function.Function;

public class AsyncPromise<T> implements CancellablePromise<T> {
  private final CompletableFuture<T> future = new CompletableFuture<>();

  public boolean setResult(T result) {
    return future.complete(result);
  }

  public boolean setError(Throwable error) {
    return future.completeExceptionally(error);
  }

  /**
   * Wraps the message in a plain RuntimeException, unlike the host, which makes a MessageError, so
   * errorIfNotMessage logs it here.
   */
  public boolean setError(String message) {
    return setError(new RuntimeException(message));
  }

  @Override
  public boolean cancel() {
    return future.cancel(false);
  }

  private static Throwable unwrap(Throwable error) {
    return error instanceof CompletionException && error.getCause() != null ? error.getCause() : error;
  }

  @Override
  public <R> Promise<R> then(Function<? super T, ? extends R> done) {
    AsyncPromise<R> result = new AsyncPromise<>();
    future.whenComplete((value, error) -> {
      if (error != null) result.setError(unwrap(error));
      else {
        try {
          result.setResult(done.apply(value));
        }
        catch (Throwable t) {
          result.setError(t);
        }
      }
    });
    return result;
  }

  @Override
  public <R> Promise<R> thenAsync(Function<? super T, Promise<R>> done) {
    AsyncPromise<R> result = new AsyncPromise<>();
    future.whenComplete((value, error) -> {
      if (error != null) {
        result.setError(unwrap(error));
        return;
      }
      try {
        done.apply(value).onSuccess(result::setResult).onError(result::setError);
      }
      catch (Throwable t) {
        result.setError(t);
      }
    });
    return result;
  }

  @Override
  public Promise<T> onSuccess(Consumer<? super T> handler) {
    future.thenAccept(handler);
    return this;
  }

  @Override
  public Promise<T> onError(Consumer<? super Throwable> handler) {
    future.whenComplete((value, error) -> {
      if (error != null) handler.accept(unwrap(error));
    });
    return this;
  }

  @Override
  public Promise<T> onProcessed(Consumer<? super T> processed) {
    future.whenComplete((value, error) -> processed.accept(error == null ? value : null));
    return this;
  }
}
