// Stand-in for the host's TreeUtil: only the members this project calls.
package com.intellij.util.ui.tree;

import com.intellij.util.containers.JBTreeTraverser;

import javax.swing.tree.TreeNode;
import java.util.Collections;

public final class TreeUtil {
  public static JBTreeTraverser<TreeNode> treeNodeTraverser(TreeNode root) {
    return new JBTreeTraverser<>(root, node -> Collections.list(node.children()));
  }
}
