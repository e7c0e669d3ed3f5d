// Stand-in for the host's ShowDiffAction: only the members this project calls.
package com.intellij.openapi.vcs.changes.actions.diff;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vcs.changes.Change;

/** The stand-in host has no diff viewer: showing a diff does nothing. */
public final class ShowDiffAction {
  public static void showDiffForChange(Project project, Iterable<? extends Change> changes) {
  }
}
