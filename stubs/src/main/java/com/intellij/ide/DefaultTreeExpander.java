// Stand-in for the host's DefaultTreeExpander: expands and collapses every row of a tree.
package com.intellij.ide;

import javax.swing.JTree;

public class DefaultTreeExpander implements TreeExpander {
  private final JTree tree;

  public DefaultTreeExpander(JTree tree) {
    this.tree = tree;
  }

  @Override
  public void expandAll() {
    for (int row = 0; row < tree.getRowCount(); row++) tree.expandRow(row);
  }

  @Override
  public void collapseAll() {
    for (int row = tree.getRowCount() - 1; row >= 0; row--) tree.collapseRow(row);
  }
}
