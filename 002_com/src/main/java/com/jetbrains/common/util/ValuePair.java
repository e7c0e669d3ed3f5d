package com.jetbrains.common.util;

/** Two values kept together, such as a notification's title and message. */
public class ValuePair<A, B> {
  public final A first;
  public final B second;

  public ValuePair(A first, B second) {
    // The fields are final, but the values may be null or mutable.
    this.first = first;
    this.second = second;
  }
}
