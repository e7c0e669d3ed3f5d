// Stand-in for the host's ProjectScope: the stand-in host's projects have no libraries.
package com.intellij.psi.search;

import com.intellij.openapi.project.Project;

public final class ProjectScope {
  private ProjectScope() { }

  public static GlobalSearchScope getLibrariesScope(Project project) {
    // Always empty here; IntelliJ gives the project's library files.
    return GlobalSearchScope.EMPTY_SCOPE;
  }
}
