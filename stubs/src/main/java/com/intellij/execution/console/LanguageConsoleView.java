// Stand-in for the host's LanguageConsoleView: only the members this project calls.
package com.intellij.execution.console;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiFile;

import javax.swing.JComponent;

public interface LanguageConsoleView extends Disposable {
  Project getProject();

  PsiFile getFile();

  Editor getCurrentEditor();

  JComponent getComponent();
}
