// Stand-in for the host's SimpleTree: a tree whose nodes hold SimpleNodes.
package com.intellij.ui.treeStructure;

import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;
import java.util.Enumeration;

public class SimpleTree extends Tree {
  public SimpleTree(TreeModel model) {
    super(model);
  }

  public SimpleNode getSelectedNode() {
    TreePath path = getSelectionPath();
    return path == null ? null : nodeOf(path.getLastPathComponent());
  }

  public TreePath getPathFor(SimpleNode node) {
    if (!(getModel().getRoot() instanceof DefaultMutableTreeNode root)) return null;
    for (Enumeration<?> nodes = root.depthFirstEnumeration(); nodes.hasMoreElements(); ) {
      DefaultMutableTreeNode treeNode = (DefaultMutableTreeNode)nodes.nextElement();
      if (treeNode.getUserObject() == node) return new TreePath(treeNode.getPath());
    }
    return null;
  }

  private static SimpleNode nodeOf(Object treeNode) {
    Object userObject = treeNode instanceof DefaultMutableTreeNode node ? node.getUserObject() : treeNode;
    return userObject instanceof SimpleNode simpleNode ? simpleNode : null;
  }
}
