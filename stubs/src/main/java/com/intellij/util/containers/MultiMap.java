// Stand-in for the host's MultiMap: a map from a key to a collection of values.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class MultiMap<K, V> {
  private final Map<K, Collection<V>> map;

  private MultiMap(Map<K, Collection<V>> map) {
    this.map = map;
  }

  public MultiMap() {
    this(new HashMap<>());
  }

  public static <K, V> MultiMap<K, V> create() {
    return new MultiMap<>(new HashMap<>());
  }

  public static <K, V> MultiMap<K, V> createLinked() {
    return new MultiMap<>(new LinkedHashMap<>());
  }

  public void putValue(K key, V value) {
    map.computeIfAbsent(key, k -> new ArrayList<>()).add(value);
  }

  public Collection<V> get(K key) {
    return map.getOrDefault(key, Collections.emptyList());
  }

  /** Removes one value of the key; the key goes when it has no values left. */
  public boolean remove(K key, V value) {
    Collection<V> values = map.get(key);
    if (values == null || !values.remove(value)) return false;
    if (values.isEmpty()) map.remove(key);
    return true;
  }

  public boolean isEmpty() {
    return map.isEmpty();
  }

  public Set<Map.Entry<K, Collection<V>>> entrySet() {
    return map.entrySet();
  }

  /** An unmodifiable map from each key to an unmodifiable list of its values. */
  public Map<K, Collection<V>> freezeValues() {
    Map<K, Collection<V>> result = new HashMap<>();
    map.forEach((k, v) -> result.put(k, List.copyOf(v)));
    return Collections.unmodifiableMap(result);
  }
}
