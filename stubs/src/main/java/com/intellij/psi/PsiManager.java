// Stand-in for the host's PsiManager: one per project; a file's PSI is a plain text file (the stand-in host parses nothing).
package com.intellij.psi;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.impl.source.PsiPlainTextFileImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

@Service(Service.Level.PROJECT)
public class PsiManager {
  private final Project project;
  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

  protected PsiManager(Project project) {
    this.project = project;
  }

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class);
  }

  public Project getProject() {
    return project;
  }

  /** The one PSI file of a file, or null for a directory or a file that is gone. */
  public PsiFile findFile(VirtualFile file) {
    if (file == null || !file.isValid() || file.isDirectory()) return null;
    return files.computeIfAbsent(file, f -> new PsiPlainTextFileImpl(project, f));
  }

  public void dropPsiCaches() {
    files.clear();
  }
}
