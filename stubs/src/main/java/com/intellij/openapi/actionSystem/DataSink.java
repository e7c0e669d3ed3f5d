// Stand-in for the host's DataSink: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);

  /** The stand-in computes the value at once. */
  default <T> void lazy(DataKey<T> key, java.util.function.Supplier<? extends T> data) {
    set(key, data.get());
  }

  /** Marks the key as having no value, so that no later provider gives one. */
  default <T> void lazyNull(DataKey<T> key) {
    set(key, null);
  }
}
