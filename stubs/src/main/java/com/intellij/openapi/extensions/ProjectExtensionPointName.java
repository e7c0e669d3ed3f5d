// Stand-in for the host's ProjectExtensionPointName: the extensions registered under its name, one
// instance of each per project, made with the project.
package com.intellij.openapi.extensions;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.components.ComponentManager;
import com.intellij.serviceContainer.ComponentManagerImpl;

import java.util.ArrayList;
import java.util.List;

public final class ProjectExtensionPointName<T> {
  private final String name;

  public ProjectExtensionPointName(String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }

  @SuppressWarnings("unchecked")
  public List<T> getExtensions(ComponentManager project) {
    List<T> result = new ArrayList<>();
    for (PluginRegistry.ExtensionEntry entry : PluginRegistry.getInstance().extensions(name)) {
      // A project that is not a ComponentManagerImpl throws ClassCastException here; IntelliJ
      // takes any.
      result.add((T)((ComponentManagerImpl)project).extensionInstance(entry));
    }
    return result;
  }

  public <V extends T> V findExtension(Class<V> instanceOf, ComponentManager project) {
    for (T extension : getExtensions(project)) {
      if (instanceOf.isInstance(extension)) return instanceOf.cast(extension);
    }
    return null;
  }

  public <V extends T> V findExtensionOrFail(Class<V> instanceOf, ComponentManager project) {
    V result = findExtension(instanceOf, project);
    if (result == null) throw new IllegalArgumentException("Extension " + instanceOf + " is not registered in " + name);
    return result;
  }

  @Override
  public String toString() {
    return name;
  }
}
