// Stand-in for the host's AbstractTreeStructure: only the members this project calls.
package com.intellij.ide.util.treeView;

public abstract class AbstractTreeStructure {
  public abstract Object getRootElement();

  public abstract Object[] getChildElements(Object element);

  public abstract Object getParentElement(Object element);
}
