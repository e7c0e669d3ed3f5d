// Stand-in for the host's AtomicProperty: a value that tells its listeners when it changes.
package com.intellij.openapi.observable.properties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AtomicProperty<T> implements ObservableProperty<T> {
  private volatile T value;
  private final List<Consumer<? super T>> listeners = new CopyOnWriteArrayList<>();

  public AtomicProperty(T initial) {
    value = initial;
  }

  @Override
  public T get() {
    return value;
  }

  public void set(T value) {
    this.value = value;
    for (Consumer<? super T> listener : listeners) listener.accept(value);
  }

  @Override
  public void afterChange(Consumer<? super T> listener) {
    listeners.add(listener);
  }
}
