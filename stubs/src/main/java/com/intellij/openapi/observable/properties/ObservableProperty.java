// Stand-in for the host's ObservableProperty: only the members this project calls.
package com.intellij.openapi.observable.properties;

import java.util.function.Consumer;

public interface ObservableProperty<T> {
  T get();

  /** Calls [listener] with each new value. */
  void afterChange(Consumer<? super T> listener);
}
