// Stand-in for the host's AsyncTreeModel: the stand-in host loads the nodes at once, so it hands on to the given model.
package com.intellij.ui.tree;

import com.intellij.openapi.Disposable;

import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public class AsyncTreeModel implements TreeModel {
  private final TreeModel model;

  /**
   * The parent is ignored in this stub, unlike the host, which disposes the model with it.
   */
  public AsyncTreeModel(TreeModel model, Disposable parent) {
    this.model = model;
  }

  public AsyncTreeModel(TreeModel model, boolean showLoadingNode, Disposable parent) {
    this(model, parent);
  }

  /** The first path at which the visitor stops (null where none); the stand-in's nodes are all loaded. */
  public org.jetbrains.concurrency.Promise<TreePath> accept(TreeVisitor visitor, boolean allowLoading) {
    return org.jetbrains.concurrency.Promises.resolvedPromise(TreeVisitor.walk(model, visitor));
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
