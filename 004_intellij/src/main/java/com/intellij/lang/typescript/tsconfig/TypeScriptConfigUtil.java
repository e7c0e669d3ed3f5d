package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;

import java.util.List;

/** Look-ups of the project's configs through its TypeScriptConfigService. */
public final class TypeScriptConfigUtil {
  private TypeScriptConfigUtil() { }

  public static TypeScriptConfig getConfigForPsiFile(PsiFile file) {
    return getConfigForPsiFile(file, false);
  }

  /** The config that applies to the file; with orParent, the nearest one above it where none takes the file in. */
  public static TypeScriptConfig getConfigForPsiFile(PsiFile file, boolean orParent) {
    if (file == null) return null;
    // The original file is used so that a copy of a file finds the config of the file it was
    // copied from. A file with no virtual file gives null.
    VirtualFile virtualFile = file.getOriginalFile().getVirtualFile();
    if (virtualFile == null) return null;
    TypeScriptConfigService service = TypeScriptConfigService.getService(file.getProject());
    return orParent ? service.getPreferableOrParentConfig(virtualFile) : service.getPreferableConfig(virtualFile);
  }

  public static List<VirtualFile> getRootConfigFiles(Project project) {
    return TypeScriptConfigService.getService(project).getRootConfigFiles();
  }

  /** The nearest file of the name in the file's folder or above. */
  public static VirtualFile getParentConfigWithName(VirtualFile file, String name) {
    // The search starts at the file itself when it is a folder. A folder with the name does not
    // count, and the search goes on upward.
    for (VirtualFile dir = file.isDirectory() ? file : file.getParent(); dir != null; dir = dir.getParent()) {
      VirtualFile config = dir.findChild(name);
      if (config != null && !config.isDirectory()) return config;
    }
    return null;
  }

  public static boolean allowJS(PsiFile file) {
    TypeScriptConfig config = getConfigForPsiFile(file);
    // A file with no config does not allow JavaScript.
    return config != null && config.allowJs();
  }
}
