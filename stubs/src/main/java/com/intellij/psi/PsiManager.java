// Stand-in for the host's PsiManager: only the members this project calls.
package com.intellij.psi;

import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** The PSI of a project's files: the stand-in host parses nothing, so a file's PSI is the file alone. */
@Service(Service.Level.PROJECT)
public final class PsiManager {
  private record FilePsi(VirtualFile virtualFile) implements PsiFile {
    @Override
    public VirtualFile getVirtualFile() {
      return virtualFile;
    }
  }

  private final Map<VirtualFile, PsiFile> files = new ConcurrentHashMap<>();

  public static PsiManager getInstance(Project project) {
    return project.getService(PsiManager.class);
  }

  /** The one PSI file of a file, or null for a directory or a file that is gone. */
  public PsiFile findFile(VirtualFile file) {
    if (!file.isValid() || file.isDirectory()) return null;
    return files.computeIfAbsent(file, FilePsi::new);
  }
}
