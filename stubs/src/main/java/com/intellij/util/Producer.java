// Stand-in for the host's Producer: only the members this project calls.
package com.intellij.util;

public interface Producer<T> {
  T produce();
}
