// Stand-in for the host's ContainerUtil: only the members this project calls.
package com.intellij.util.containers;

import java.lang.ref.SoftReference;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.ConcurrentMap;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Function;
import java.util.function.Predicate;

public final class ContainerUtil {
  private ContainerUtil() { }

  public static <T> List<T> emptyList() {
    return Collections.emptyList();
  }

  public static <T> ArrayList<T> newArrayList(T[] elements) {
    return new ArrayList<>(Arrays.asList(elements));
  }

  public static <T, V> List<V> map(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>(collection.size());
    for (T t : collection) result.add(mapping.apply(t));
    return result;
  }

  public static <T, V> List<V> mapNotNull(Collection<? extends T> collection, Function<? super T, ? extends V> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : collection) {
      V v = mapping.apply(t);
      if (v != null) result.add(v);
    }
    return result;
  }

  public static <T, V> List<V> flatMap(Iterable<? extends T> iterable, Function<? super T, ? extends List<? extends V>> mapping) {
    List<V> result = new ArrayList<>();
    for (T t : iterable) result.addAll(mapping.apply(t));
    return result;
  }

  public static <T> List<T> filter(Collection<? extends T> collection, Predicate<? super T> condition) {
    List<T> result = new ArrayList<>();
    for (T t : collection) {
      if (condition.test(t)) result.add(t);
    }
    return result;
  }

  public static <T> List<T> filterIsInstance(Collection<?> collection, Class<? extends T> type) {
    List<T> result = new ArrayList<>();
    for (Object o : collection) {
      if (type.isInstance(o)) result.add(type.cast(o));
    }
    return result;
  }

  public static <T> boolean or(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T t : iterable) {
      if (condition.test(t)) return true;
    }
    return false;
  }

  public static <T> boolean exists(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    return or(iterable, condition);
  }

  public static <T> T find(Iterable<? extends T> iterable, Predicate<? super T> condition) {
    for (T t : iterable) {
      if (condition.test(t)) return t;
    }
    return null;
  }

  public static <T> List<T> sorted(Collection<? extends T> collection, Comparator<? super T> comparator) {
    List<T> result = new ArrayList<>(collection);
    result.sort(comparator);
    return result;
  }

  public static <T> T getFirstItem(Collection<? extends T> items) {
    return items == null || items.isEmpty() ? null : items.iterator().next();
  }

  public static <T> T getLastItem(List<? extends T> list) {
    return list == null || list.isEmpty() ? null : list.get(list.size() - 1);
  }

  public static <T> List<T> createLockFreeCopyOnWriteList() {
    return new CopyOnWriteArrayList<>();
  }

  public static <K, V> ConcurrentMap<K, V> createConcurrentSoftMap() {
    return CollectionFactory.createConcurrentSoftMap();
  }

  public static <T> ConcurrentList<T> createConcurrentList() {
    return new LockFreeList<>();
  }

  private static final class LockFreeList<T> extends CopyOnWriteArrayList<T> implements ConcurrentList<T> {
  }
}
