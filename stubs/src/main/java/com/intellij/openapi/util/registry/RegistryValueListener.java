// Stand-in for the host's RegistryValueListener: only the members this project calls.
package com.intellij.openapi.util.registry;

public interface RegistryValueListener {
  void afterValueChanged(RegistryValue value);
}
