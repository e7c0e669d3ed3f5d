// Stand-in for the host's DataProvider: only the members this project calls.
package com.intellij.openapi.actionSystem;

public interface DataProvider {
  Object getData(String dataId);
}
