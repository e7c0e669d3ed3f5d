// Stand-in for the host's TreeUtil: only the members this project calls.
package com.intellij.util.ui.tree;

import com.intellij.util.containers.JBTreeTraverser;

import javax.swing.tree.TreeNode;
import java.util.Collections;

public final class TreeUtil {
  public static JBTreeTraverser<TreeNode> treeNodeTraverser(TreeNode root) {
    return new JBTreeTraverser<>(root, node -> Collections.list(node.children()));
  }

  /** The stand-in host's trees have the Swing keys only. */
  public static void installActions(javax.swing.JTree tree) { }

  /** Expands the way to the first path at which the visitor stops. */
  public static org.jetbrains.concurrency.Promise<javax.swing.tree.TreePath> promiseMakeVisible(javax.swing.JTree tree,
                                                                                               com.intellij.ui.tree.TreeVisitor visitor) {
    // This runs at once and returns a settled promise, while the host's may settle later.
    javax.swing.tree.TreePath path = com.intellij.ui.tree.TreeVisitor.walk(tree.getModel(), visitor);
    if (path != null) tree.makeVisible(path);
    return org.jetbrains.concurrency.Promises.resolvedPromise(path);
  }

  public static void selectPath(javax.swing.JTree tree, javax.swing.tree.TreePath path) {
    tree.setSelectionPath(path);
    tree.scrollPathToVisible(path);
  }
}
