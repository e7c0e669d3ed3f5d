// Stand-in for the host's NullableLazyValue: a value computed once, on first use.
package com.intellij.openapi.util;

import java.util.function.Supplier;

public final class NullableLazyValue<T> {
  private final Supplier<? extends T> supplier;
  private volatile boolean computed;
  private T value;

  private NullableLazyValue(Supplier<? extends T> supplier) {
    this.supplier = supplier;
  }

  public static <T> NullableLazyValue<T> atomicLazyNullable(Supplier<? extends T> supplier) {
    return new NullableLazyValue<>(supplier);
  }

  public T getValue() {
    if (!computed) {
      synchronized (this) {
        if (!computed) {
          value = supplier.get();
          computed = true;
        }
      }
    }
    return value;
  }
}
