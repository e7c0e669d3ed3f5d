// Stand-in for the host's AbstractProjectViewPane: only the members this project calls.
package com.intellij.ide.projectView.impl;

import com.intellij.ide.SelectInTarget;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.ui.treeStructure.Tree;

import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreePath;
import java.util.ArrayList;
import java.util.List;

/** A pane of the project view: a tree of the project, its selection and its expanded paths. */
public abstract class AbstractProjectViewPane implements Disposable {
  protected final Project myProject;
  protected Tree myTree;
  private final List<TreePath> expandedPaths = new ArrayList<>();

  protected AbstractProjectViewPane(Project project) {
    myProject = project;
  }

  public abstract String getId();

  public abstract int getWeight();

  public abstract String getTitle();

  public abstract Icon getIcon();

  public abstract JComponent createComponent();

  public abstract SelectInTarget createSelectInTarget();

  public abstract ActionCallback updateFromRoot(boolean restoreExpandedPaths);

  public abstract void select(Object element, VirtualFile file, boolean requestFocus);

  public boolean supportsManualOrder() { return false; }

  public boolean supportsAbbreviatePackageNames() { return true; }

  public boolean supportsCompactDirectories() { return false; }

  public boolean supportsFlattenModules() { return false; }

  public boolean supportsHideEmptyMiddlePackages() { return true; }

  public boolean supportsShowExcludedFiles() { return false; }

  public boolean supportsShowLibraryContents() { return true; }

  public boolean supportsShowModules() { return false; }

  public boolean supportsFoldersAlwaysOnTop() { return true; }

  public boolean supportsSortByType() { return true; }

  public boolean supportsSortByTime() { return true; }

  public Tree getTree() {
    return myTree;
  }

  /** The selected nodes' objects (a tree node's user object where the tree holds tree nodes). */
  public final Object[] getSelectedUserObjects() {
    List<Object> result = new ArrayList<>();
    TreePath[] paths = myTree == null ? null : myTree.getSelectionPaths();
    if (paths != null) {
      for (TreePath path : paths) {
        Object node = path.getLastPathComponent();
        result.add(node instanceof DefaultMutableTreeNode treeNode ? treeNode.getUserObject() : node);
      }
    }
    return result.toArray();
  }

  public final <T> List<T> getSelectedNodes(Class<T> type) {
    List<T> result = new ArrayList<>();
    for (Object object : getSelectedUserObjects()) {
      if (type.isInstance(object)) result.add(type.cast(object));
    }
    return result;
  }

  protected void saveExpandedPaths() {
    expandedPaths.clear();
    if (myTree == null) return;
    for (int row = 0; row < myTree.getRowCount(); row++) {
      TreePath path = myTree.getPathForRow(row);
      if (myTree.isExpanded(path)) expandedPaths.add(path);
    }
  }

  protected void restoreExpandedPaths() {
    if (myTree == null) return;
    for (TreePath path : expandedPaths) myTree.expandPath(path);
  }

  public void uiDataSnapshot(DataSink sink) { }

  @Override
  public void dispose() {
    myTree = null;
  }
}
