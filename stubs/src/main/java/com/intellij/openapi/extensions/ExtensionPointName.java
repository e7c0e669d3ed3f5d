// Stand-in for the host's ExtensionPointName: the extensions registered under its name in the plug-in descriptors.
package com.intellij.openapi.extensions;

import com.intellij.ide.plugins.PluginRegistry;

import java.util.ArrayList;
import java.util.List;

public final class ExtensionPointName<T> {
  private final String name;

  public ExtensionPointName(String name) {
    this.name = name;
  }

  public static <T> ExtensionPointName<T> create(String name) {
    return new ExtensionPointName<>(name);
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensionList() {
    PluginRegistry registry = PluginRegistry.getInstance();
    List<T> result = new ArrayList<>();
    for (PluginRegistry.ExtensionEntry entry : registry.extensions(name)) {
      result.add((T)registry.extensionInstance(entry));
    }
    return result;
  }

  /** The extensions as an array of the extension point's declared type. */
  @SuppressWarnings("unchecked")
  public T[] getExtensions() {
    List<T> list = getExtensionList();
    String type = PluginRegistry.getInstance().extensionPoints().get(name);
    Class<?> component = Object.class;
    try {
      if (type != null && !type.isEmpty()) component = Class.forName(type, false, ExtensionPointName.class.getClassLoader());
    }
    catch (ClassNotFoundException ignored) { }
    return list.toArray((T[])java.lang.reflect.Array.newInstance(component, list.size()));
  }

  /** The first extension that the condition accepts; one that fails on it is passed over. */
  public T findFirstSafe(java.util.function.Predicate<? super T> condition) {
    for (T extension : getExtensionList()) {
      // A failing condition is dropped unlogged; IntelliJ logs it and rethrows cancellation.
      try {
        if (condition.test(extension)) return extension;
      }
      catch (RuntimeException ignored) { }
    }
    return null;
  }

  /** Hands each extension to the consumer; one that fails in it is passed over. */
  public void forEachExtensionSafe(java.util.function.Consumer<? super T> consumer) {
    for (T extension : getExtensionList()) {
      // A failing extension is dropped unlogged, unlike IntelliJ, which logs it.
      try {
        consumer.accept(extension);
      }
      catch (RuntimeException ignored) { }
    }
  }

  public <V extends T> V findExtension(Class<V> instanceOf) {
    for (T extension : getExtensionList()) {
      if (instanceOf.isInstance(extension)) return instanceOf.cast(extension);
    }
    return null;
  }

  public <V extends T> V findExtensionOrFail(Class<V> instanceOf) {
    V result = findExtension(instanceOf);
    if (result == null) throw new IllegalArgumentException("Extension " + instanceOf + " is not registered in " + name);
    return result;
  }

  @Override
  public String toString() {
    return name;
  }
}
