// Stand-in for the host's TreeModelBuilder: only the members this project calls.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.project.Project;

import javax.swing.tree.DefaultTreeModel;
import java.util.Collection;
import java.util.Map;

/** Builds the changes tree: under its root, one node for each item given, in the order given. */
public class TreeModelBuilder {
  private final ChangesBrowserNode<Object> root = new ChangesBrowserNode<>(null);

  public TreeModelBuilder(Project project, Object grouping) {
  }

  private TreeModelBuilder add(Collection<?> items) {
    for (Object item : items) root.add(new ChangesBrowserNode<>(item));
    return this;
  }

  public TreeModelBuilder setChangeLists(Collection<?> changeLists, boolean skipSingleDefaultChangeList, Object changeDecoratorProvider) {
    return add(changeLists);
  }

  public TreeModelBuilder setLocallyDeletedPaths(Collection<?> paths) {
    return add(paths);
  }

  public TreeModelBuilder setModifiedWithoutEditing(Collection<?> files) {
    return add(files);
  }

  public TreeModelBuilder setSwitchedFiles(Map<?, ?> switchedFiles) {
    return add(switchedFiles.keySet());
  }

  public TreeModelBuilder setSwitchedRoots(Map<?, ?> switchedRoots) {
    return add(switchedRoots.keySet());
  }

  public TreeModelBuilder setLockedFolders(Collection<?> folders) {
    return add(folders);
  }

  public TreeModelBuilder setLogicallyLockedFiles(Map<?, ?> files) {
    return add(files.keySet());
  }

  public TreeModelBuilder setUnversioned(Collection<?> files) {
    return add(files);
  }

  public DefaultTreeModel build() {
    return new DefaultTreeModel(root);
  }
}
