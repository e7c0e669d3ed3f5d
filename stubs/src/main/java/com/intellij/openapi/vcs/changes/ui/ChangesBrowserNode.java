// Stand-in for the host's ChangesBrowserNode: only the members this project calls.
package com.intellij.openapi.vcs.changes.ui;

import javax.swing.tree.DefaultMutableTreeNode;

/** A node of the changes tree: a change list, a change, a file or a grouping of them. */
public class ChangesBrowserNode<T> extends DefaultMutableTreeNode {
  public ChangesBrowserNode(T userObject) {
    super(userObject);
  }

  @SuppressWarnings("unchecked")
  @Override
  public T getUserObject() {
    return (T)super.getUserObject();
  }

  public String getTextPresentation() {
    return String.valueOf(getUserObject());
  }
}
