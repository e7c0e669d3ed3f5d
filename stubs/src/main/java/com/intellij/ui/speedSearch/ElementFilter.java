// Stand-in for the host's ElementFilter: only the members this project calls.
package com.intellij.ui.speedSearch;

public interface ElementFilter<T> {
  boolean shouldBeShowing(T value);
}
