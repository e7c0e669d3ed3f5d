// Stand-in for the host's Disposable: only the members this project calls.
package com.intellij.openapi;

public interface Disposable {
  void dispose();
}
