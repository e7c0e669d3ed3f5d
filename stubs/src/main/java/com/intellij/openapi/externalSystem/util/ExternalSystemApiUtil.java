// Stand-in for the host's ExternalSystemApiUtil: only the members this project calls.
package com.intellij.openapi.externalSystem.util;

import com.intellij.openapi.externalSystem.model.DataNode;
import com.intellij.openapi.externalSystem.model.Key;
import com.intellij.openapi.externalSystem.model.ProjectSystemId;
import com.intellij.openapi.module.Module;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExternalSystemApiUtil {
  private ExternalSystemApiUtil() { }

  /** The nodes with the key under [node], at any depth. */
  @SuppressWarnings("unchecked")
  public static <T> Collection<DataNode<T>> findAllRecursively(DataNode<?> node, Key<T> key) {
    List<DataNode<T>> result = new ArrayList<>();
    for (DataNode<?> child : node.getChildren()) {
      if (child.getKey().equals(key)) result.add((DataNode<T>)child);
      result.addAll(findAllRecursively(child, key));
    }
    return result;
  }

  /** The nearest node above [node] with the key, or null. */
  @SuppressWarnings("unchecked")
  public static <T> DataNode<T> findParent(DataNode<?> node, Key<T> key) {
    for (DataNode<?> parent = node.getParent(); parent != null; parent = parent.getParent()) {
      if (parent.getKey().equals(key)) return (DataNode<T>)parent;
    }
    return null;
  }

  /** The stand-in host imports no module from a build system. */
  public static boolean isExternalSystemAwareModule(ProjectSystemId systemId, Module module) {
    return false;
  }
}
