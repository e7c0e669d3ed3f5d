// Stand-in for the host's ConcurrentCollectionFactory: int-keyed concurrent maps over ConcurrentHashMap.
package com.intellij.concurrency;

import com.intellij.util.containers.ConcurrentIntObjectMap;

import java.util.concurrent.ConcurrentHashMap;

public final class ConcurrentCollectionFactory {
  private ConcurrentCollectionFactory() { }

  public static <V> ConcurrentIntObjectMap<V> createConcurrentIntObjectMap() {
    ConcurrentHashMap<Integer, V> map = new ConcurrentHashMap<>();
    return new ConcurrentIntObjectMap<>() {
      @Override
      public V get(int key) {
        return map.get(key);
      }

      @Override
      public V put(int key, V value) {
        return map.put(key, value);
      }

      @Override
      public V putIfAbsent(int key, V value) {
        return map.putIfAbsent(key, value);
      }
    };
  }

  /** The stand-in host keeps the values strongly. */
  public static <V> ConcurrentIntObjectMap<V> createConcurrentIntObjectSoftValueMap() {
    return createConcurrentIntObjectMap();
  }
}
