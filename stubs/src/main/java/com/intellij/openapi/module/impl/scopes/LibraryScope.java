// Stand-in for the host's LibraryScope: only the members this project calls.
package com.intellij.openapi.module.impl.scopes;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.roots.libraries.Library;

public class LibraryScope {
  private final Library library;

  public LibraryScope(Project project, Library library) {
    this.library = library;
  }

  public Library getLibrary() {
    return library;
  }
}
