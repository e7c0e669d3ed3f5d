// Stand-in for the host's IdeDocumentHistory: only the members this project calls.
package com.intellij.openapi.fileEditor.ex;

import com.intellij.openapi.fileEditor.impl.IdeDocumentHistoryImpl;
import com.intellij.openapi.project.Project;

/** The places the user has been in a project's editors. */
public abstract class IdeDocumentHistory {
  public static IdeDocumentHistory getInstance(Project project) {
    return project.getService(IdeDocumentHistoryImpl.class);
  }

  public abstract void onSelectionChanged();
}
