// Stand-in for the host's Tree: only the members this project calls.
package com.intellij.ui.treeStructure;

import javax.swing.JTree;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import java.lang.reflect.Array;
import java.util.ArrayList;
import java.util.List;

public class Tree extends JTree {
  public Tree(TreeModel model) {
    super(model);
  }

  /** The selected nodes of the type that the filter takes. */
  @SuppressWarnings("unchecked")
  public boolean isShowsRootHandles() {
    return getShowsRootHandles();
  }

  public <T> T[] getSelectedNodes(Class<T> nodeType, NodeFilter<? super T> filter) {
    List<T> result = new ArrayList<>();
    TreePath[] paths = getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        Object node = path.getLastPathComponent();
        if (nodeType.isInstance(node) && (filter == null || filter.accept(nodeType.cast(node)))) result.add(nodeType.cast(node));
      }
    }
    return result.toArray((T[])Array.newInstance(nodeType, 0));
  }

  @FunctionalInterface
  public interface NodeFilter<T> {
    boolean accept(T node);
  }
}
