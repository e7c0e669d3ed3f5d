// Stand-in for the host's SimpleNode: only the members this project calls.
package com.intellij.ui.treeStructure;

import com.intellij.openapi.project.Project;

public abstract class SimpleNode {
  public static final SimpleNode[] NO_CHILDREN = new SimpleNode[0];

  protected final Project myProject;
  private final SimpleNode parent;

  protected SimpleNode(Project project) {
    myProject = project;
    parent = null;
  }

  protected SimpleNode(SimpleNode parent) {
    myProject = parent == null ? null : parent.myProject;
    this.parent = parent;
  }

  public SimpleNode getParent() {
    return parent;
  }

  public abstract SimpleNode[] getChildren();

  public String getName() {
    return "";
  }

  @Override
  public String toString() {
    return getName();
  }
}
