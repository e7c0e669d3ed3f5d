// Stand-in for the host's DataSink: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataSink {
  <T> void set(DataKey<T> key, T data);
}
