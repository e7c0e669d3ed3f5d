// Stand-in for the host's Registry: only the members this project calls.
package com.intellij.openapi.util.registry;

import com.intellij.ide.plugins.PluginRegistry;

/**
 * Named settings: a key's value is the system property of that name where set, else the
 * {@code defaultValue} of its {@code <registryKey>} in the plug-in descriptors.
 */
public final class Registry {
  private Registry() { }

  public static String stringValue(String key) {
    String value = System.getProperty(key);
    if (value != null) return value;
    for (PluginRegistry.ExtensionEntry entry : PluginRegistry.getInstance().extensions("com.intellij.registryKey")) {
      if (key.equals(entry.attribute("key"))) return entry.attribute("defaultValue");
    }
    throw new IllegalArgumentException("Registry key is not declared: " + key);
  }

  public static int intValue(String key) {
    return Integer.parseInt(stringValue(key).trim());
  }

  /** The key's value kept within minValue..maxValue; defaultValue where the key is declared nowhere. */
  public static int intValue(String key, int defaultValue, int minValue, int maxValue) {
    int value;
    try {
      value = intValue(key);
    }
    catch (IllegalArgumentException e) {
      value = defaultValue;
    }
    return Math.max(minValue, Math.min(maxValue, value));
  }

  public static RegistryValue get(String key) {
    return new RegistryValue(key);
  }

  /** The key's value; defaultValue where the key is declared nowhere. */
  public static boolean is(String key, boolean defaultValue) {
    try {
      return is(key);
    }
    catch (IllegalArgumentException e) {
      return defaultValue;
    }
  }

  public static boolean is(String key) {
    return Boolean.parseBoolean(stringValue(key).trim());
  }
}
