// Stand-in for the host's Url: only the members this project calls.
package com.intellij.util;

public interface Url {
  String toExternalForm();
}
