// Stand-in for the host's InjectedLanguageManager: the stand-in host injects no languages, so host ranges are the ranges themselves.
package com.intellij.lang.injection;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

public class InjectedLanguageManager {
  private static final InjectedLanguageManager instance = new InjectedLanguageManager();

  public static InjectedLanguageManager getInstance(Project project) {
    return instance;
  }

  public TextRange injectedToHost(PsiElement element, TextRange range) {
    return range;
  }
}
