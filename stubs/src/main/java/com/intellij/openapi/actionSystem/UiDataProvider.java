// Stand-in for the host's UiDataProvider: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface UiDataProvider {
  void uiDataSnapshot(DataSink sink);
}
