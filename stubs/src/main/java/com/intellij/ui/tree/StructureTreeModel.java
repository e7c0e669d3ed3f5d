// Stand-in for the host's StructureTreeModel: the nodes of a tree structure as Swing tree nodes
// holding its elements, made anew when invalidated.
package com.intellij.ui.tree;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.openapi.Disposable;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.DefaultTreeModel;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class StructureTreeModel<T extends AbstractTreeStructure> implements TreeModel {
  private final T structure;
  private final DefaultTreeModel model = new DefaultTreeModel(null);

  public StructureTreeModel(T structure, Disposable parent) {
    this.structure = structure;
    invalidateAsync();
  }

  public T getTreeStructure() {
    return structure;
  }

  /**
   * Rebuilds at once on the calling thread in this stub, unlike the host, which rebuilds in the
   * background.
   */
  public void invalidateAsync() {
    model.setRoot(build(structure.getRootElement()));
  }

  private DefaultMutableTreeNode build(Object element) {
    DefaultMutableTreeNode node = new DefaultMutableTreeNode(element);
    for (Object child : structure.getChildElements(element)) node.add(build(child));
    return node;
  }

  @Override
  public Object getRoot() {
    return model.getRoot();
  }

  @Override
  public Object getChild(Object parent, int index) {
    return model.getChild(parent, index);
  }

  @Override
  public int getChildCount(Object parent) {
    return model.getChildCount(parent);
  }

  @Override
  public boolean isLeaf(Object node) {
    return model.isLeaf(node);
  }

  @Override
  public void valueForPathChanged(TreePath path, Object newValue) {
    model.valueForPathChanged(path, newValue);
  }

  @Override
  public int getIndexOfChild(Object parent, Object child) {
    return model.getIndexOfChild(parent, child);
  }

  @Override
  public void addTreeModelListener(TreeModelListener l) {
    model.addTreeModelListener(l);
  }

  @Override
  public void removeTreeModelListener(TreeModelListener l) {
    model.removeTreeModelListener(l);
  }
}
