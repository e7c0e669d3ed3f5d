package com.jetbrains.crypto;

/** A value holder written from a callback and read afterwards. */
public class WZ<T> {
  /**
   * Public and not volatile: a reader on another thread sees the callback's write only if the two
   * threads synchronize some other way.
   */
  public T value;

  public WZ(T value, long key) {
    this.value = value;
  }
}
