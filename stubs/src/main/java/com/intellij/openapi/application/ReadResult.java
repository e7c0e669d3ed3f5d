// Stand-in for the host's ReadResult: the end of a read part, with a value or a write part to run.
package com.intellij.openapi.application;

import java.util.function.Supplier;

public final class ReadResult<T> {
  private final Supplier<? extends T> action;

  private ReadResult(Supplier<? extends T> action) {
    this.action = action;
  }

  public static <T> ReadResult<T> value(T value) {
    return new ReadResult<>(() -> value);
  }

  public static <T> ReadResult<T> writeAction(Supplier<? extends T> action) {
    return new ReadResult<>(action);
  }

  /** Runs the write part, if any, and gives the value. */
  public T run() {
    return action.get();
  }
}
