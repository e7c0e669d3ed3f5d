// Stand-in for the host's CollectionFactory: only the members this project calls.
package com.intellij.util.containers;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentMap;

public final class CollectionFactory {
  private CollectionFactory() { }

  /** The stand-in host keeps the values strongly: a soft map that is never short of memory. */
  public static <K, V> ConcurrentMap<K, V> createConcurrentSoftMap() {
    return new ConcurrentHashMap<>();
  }
}
