// Stand-in for the host's SimpleTreeStructure: a tree of SimpleNodes.
package com.intellij.ui.treeStructure;

import com.intellij.ide.util.treeView.AbstractTreeStructure;

public abstract class SimpleTreeStructure extends AbstractTreeStructure {
  @Override
  public Object[] getChildElements(Object element) {
    return ((SimpleNode)element).getChildren();
  }

  @Override
  public Object getParentElement(Object element) {
    return ((SimpleNode)element).getParent();
  }

  public static class Impl extends SimpleTreeStructure {
    private final SimpleNode root;

    public Impl(SimpleNode root) {
      this.root = root;
    }

    @Override
    public Object getRootElement() {
      return root;
    }
  }
}
