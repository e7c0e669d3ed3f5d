// Stand-in for the host's AtomicBooleanProperty: a boolean that tells its listeners when it changes.
package com.intellij.openapi.observable.properties;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

public class AtomicBooleanProperty implements ObservableProperty<Boolean> {
  private volatile boolean value;
  private final List<Consumer<? super Boolean>> listeners = new CopyOnWriteArrayList<>();

  public AtomicBooleanProperty(boolean initial) {
    value = initial;
  }

  @Override
  public Boolean get() {
    return value;
  }

  public void set(boolean value) {
    this.value = value;
    for (Consumer<? super Boolean> listener : listeners) listener.accept(value);
  }

  @Override
  public void afterChange(Consumer<? super Boolean> listener) {
    listeners.add(listener);
  }
}
