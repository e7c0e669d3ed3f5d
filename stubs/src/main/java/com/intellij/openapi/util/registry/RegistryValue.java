// Stand-in for the host's RegistryValue: only the members this project calls.
package com.intellij.openapi.util.registry;

/** One registry key, read each time it is asked. */
public final class RegistryValue {
  private final String key;

  RegistryValue(String key) {
    this.key = key;
  }

  public String asString() {
    return Registry.stringValue(key);
  }

  public int asInteger() {
    return Registry.intValue(key);
  }

  /** The chosen option of an option key, the same as its value. */
  public String getSelectedOption() {
    return asString();
  }

  /** The stand-in host's values change only when the program starts, so no listener is ever told. */
  public void addListener(RegistryValueListener listener, com.intellij.openapi.Disposable parent) { }
}
