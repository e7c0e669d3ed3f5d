// Stand-in for the host's AbstractTreeNode: only the members this project calls.
package com.intellij.ide.util.treeView;

import com.intellij.openapi.project.Project;

import java.util.Collection;
import java.util.List;

/** A node of a view's tree, holding a value; its children, none unless the node has some. */
public abstract class AbstractTreeNode<T> {
  private final Project project;
  private final T value;

  protected AbstractTreeNode(Project project, T value) {
    this.project = project;
    this.value = value;
  }

  public final Project getProject() {
    return project;
  }

  public T getValue() {
    return value;
  }

  /**
   * Abstract in the IDE; here a node has no children unless a subclass overrides this.
   */
  public Collection<? extends AbstractTreeNode<?>> getChildren() {
    return List.of();
  }
}
