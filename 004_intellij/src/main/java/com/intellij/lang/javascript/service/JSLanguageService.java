package com.intellij.lang.javascript.service;

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.Collection;

public final class JSLanguageService {
  private JSLanguageService() { }

  /**
   * The changed configs are read from disk by the service once saved; the stand-in host's documents
   * are never unsaved, so only highlighting is restarted to take them in.
   */
  public static void saveChangedFilesAndRestartHighlighting(PsiFile file, Collection<VirtualFile> configs) {
    // With no changed configs, highlighting is left running.
    if (!configs.isEmpty()) DaemonCodeAnalyzer.getInstance(file.getProject()).restart();
  }
}
