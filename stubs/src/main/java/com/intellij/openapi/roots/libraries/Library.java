// Stand-in for the host's Library: only the members this project calls.
package com.intellij.openapi.roots.libraries;

public interface Library {
  String getName();
}
