// Stand-in for the host's CopyPasteDelegator: only the members this project calls.
package com.intellij.ide;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;

import javax.swing.JComponent;

/**
 * Copy, cut and paste of a view's selected elements. The stand-in host has no clipboard of PSI
 * elements: the providers are there, and performing them does nothing.
 */
public class CopyPasteDelegator {
  private final Project project;

  public CopyPasteDelegator(Project project, JComponent keyReceiver) {
    this.project = project;
  }

  protected PsiElement[] getSelectedElements(DataContext dataContext) {
    return PsiElement.EMPTY_ARRAY;
  }

  public CopyProvider getCopyProvider() {
    return dataContext -> getSelectedElements(dataContext);
  }

  public CutProvider getCutProvider() {
    return dataContext -> getSelectedElements(dataContext);
  }

  public PasteProvider getPasteProvider() {
    return dataContext -> { };
  }
}
