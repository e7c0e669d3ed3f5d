// Stand-in for the host's console HyperlinkInfo: only the members this project calls.
package com.intellij.execution.filters;

import com.intellij.openapi.project.Project;

/** Where a console hyperlink leads. */
public interface HyperlinkInfo {
  void navigate(Project project);

  default boolean includeInOccurenceNavigation() {
    return true;
  }
}
