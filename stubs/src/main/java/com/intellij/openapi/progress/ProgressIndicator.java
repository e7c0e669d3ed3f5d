// Stand-in for the host's ProgressIndicator: only the members this project calls.
package com.intellij.openapi.progress;

public interface ProgressIndicator {
  void cancel();

  boolean isCanceled();

  default boolean isIndeterminate() {
    return true;
  }

  default void setIndeterminate(boolean indeterminate) { }

  default String getText2() {
    return null;
  }

  default void setText2(String text) { }

  default double getFraction() {
    return 0;
  }

  default void setFraction(double fraction) { }
}
