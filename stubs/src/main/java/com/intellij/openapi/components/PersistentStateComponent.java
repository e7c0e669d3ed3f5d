// Stand-in for the host's PersistentStateComponent: only the members this project calls.
package com.intellij.openapi.components;

public interface PersistentStateComponent<T> {
  T getState();

  void loadState(T state);
}
