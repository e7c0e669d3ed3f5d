// Stand-in for the host's ConcurrentIntObjectMap: only the members this project calls.
package com.intellij.util.containers;

public interface ConcurrentIntObjectMap<V> {
  V get(int key);

  V put(int key, V value);

  V putIfAbsent(int key, V value);
}
