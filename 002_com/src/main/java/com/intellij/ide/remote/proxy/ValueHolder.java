package com.intellij.ide.remote.proxy;

/** A value of a remote model. */
public class ValueHolder<T> {
  private final T value;

  /**
   * Stored as given, so null is allowed and is returned unchanged.
   */
  public ValueHolder(T value) {
    this.value = value;
  }

  public T getValue() {
    return value;
  }
}
