// Stand-in for the host's SearchableConfigurable: only the members this project calls.
package com.intellij.openapi.options;

public interface SearchableConfigurable extends Configurable {
  String getId();
}
