// Stand-in for the host's ChangesGroupingSupport: only the members this project calls.
package com.intellij.openapi.vcs.changes.ui;

import com.intellij.openapi.project.Project;

import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.util.Set;

/** The grouping keys of a changes tree; listeners hear when they change. */
public class ChangesGroupingSupport {
  private final PropertyChangeSupport changes;
  private Set<String> grouping = Set.of();

  public ChangesGroupingSupport(Project project, Object source, boolean showConflictsNode) {
    changes = new PropertyChangeSupport(source);
  }

  public Set<String> getGrouping() {
    return grouping;
  }

  public void setGroupingKeysOrSkip(Set<String> keys) {
    Set<String> before = grouping;
    grouping = Set.copyOf(keys);
    changes.firePropertyChange("grouping", before, grouping);
  }

  public void addPropertyChangeListener(PropertyChangeListener listener) {
    changes.addPropertyChangeListener(listener);
  }
}
