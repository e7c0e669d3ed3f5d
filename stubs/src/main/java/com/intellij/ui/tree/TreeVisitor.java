// Stand-in for the host's TreeVisitor: only the members this project calls.
package com.intellij.ui.tree;

import javax.swing.tree.TreePath;

/** Walks a tree's paths: says at each whether to stop there, go on, or skip its children. */
@FunctionalInterface
public interface TreeVisitor {
  Action visit(TreePath path);

  enum Action { INTERRUPT, CONTINUE, SKIP_CHILDREN, SKIP_SIBLINGS }

  /** The first path, depth first, at which the visitor stops; null where it stops at none. */
  static TreePath walk(javax.swing.tree.TreeModel model, TreeVisitor visitor) {
    Object root = model.getRoot();
    return root == null ? null : walk(model, new TreePath(root), visitor);
  }

  private static TreePath walk(javax.swing.tree.TreeModel model, TreePath path, TreeVisitor visitor) {
    Action action = visitor.visit(path);
    if (action == Action.INTERRUPT) return path;
    // SKIP_SIBLINGS goes on like CONTINUE here, unlike the host, which skips the remaining
    // siblings.
    if (action == Action.SKIP_CHILDREN) return null;
    Object node = path.getLastPathComponent();
    for (int i = 0; i < model.getChildCount(node); i++) {
      TreePath found = walk(model, path.pathByAddingChild(model.getChild(node, i)), visitor);
      if (found != null) return found;
    }
    return null;
  }
}
