// Stand-in for the host's DataNode: a node of imported project data, with its key and children.
package com.intellij.openapi.externalSystem.model;

import java.util.ArrayList;
import java.util.List;

public class DataNode<T> {
  private final Key<T> key;
  private final T data;
  private final DataNode<?> parent;
  private final List<DataNode<?>> children = new ArrayList<>();

  public DataNode(Key<T> key, T data, DataNode<?> parent) {
    this.key = key;
    this.data = data;
    this.parent = parent;
    // Joins the parent's children here; IntelliJ's constructor leaves that to addChild.
    if (parent != null) parent.children.add(this);
  }

  public Key<T> getKey() {
    return key;
  }

  public T getData() {
    return data;
  }

  public DataNode<?> getParent() {
    return parent;
  }

  public List<DataNode<?>> getChildren() {
    return children;
  }
}
