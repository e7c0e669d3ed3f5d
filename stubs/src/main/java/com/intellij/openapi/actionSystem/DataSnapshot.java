// Stand-in for the host's DataSnapshot: only the members this project calls.
package com.intellij.openapi.actionSystem;

/** The data of a context, read by key. */
public interface DataSnapshot {
  <T> T get(DataKey<T> key);
}
