// Stand-in for the host's TypeScriptUtil: file kinds told by their names; the stand-in host indexes no modules.
package com.intellij.lang.javascript.ecmascript6;

import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

import java.util.Collection;
import java.util.List;

public final class TypeScriptUtil {
  public static final String[] TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS = {".d.ts", ".d.mts", ".d.cts"};
  public static final String[] TYPESCRIPT_EXTENSIONS_WITHOUT_DECLARATIONS = {".ts", ".tsx", ".mts", ".cts"};
  public static final String[] JAVASCRIPT_EXTENSIONS = {".js", ".jsx", ".mjs", ".cjs"};
  public static final String[] TYPESCRIPT_AND_JS_EXTENSIONS =
    {".d.ts", ".d.mts", ".d.cts", ".ts", ".tsx", ".mts", ".cts", ".js", ".jsx", ".mjs", ".cjs"};

  private TypeScriptUtil() { }

  public static boolean isDefinitionFile(PsiFile file) {
    return file != null && file.getName() != null && endsWithAny(file.getName(), TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS);
  }

  public static boolean isJavaScriptFile(String fileName) {
    return endsWithAny(fileName, JAVASCRIPT_EXTENSIONS);
  }

  /** The nearest package.json above the file that is not inside node_modules. */
  public static VirtualFile getPackageJsonOutsideNodeModules(VirtualFile file) {
    for (VirtualFile dir = file.getParent(); dir != null; dir = dir.getParent()) {
      if (dir.getName().equals("node_modules")) continue;
      VirtualFile packageJson = dir.findChild("package.json");
      if (packageJson != null && !dir.getPath().contains("/node_modules/")) return packageJson;
    }
    return null;
  }

  /** The module augmentations visible from the element; found through indexes, which the stand-in host does not build. */
  public static Collection<TypeScriptModule> getAllAugmentationModules(Project project, PsiElement element) {
    return List.of();
  }

  private static boolean endsWithAny(String name, String[] extensions) {
    for (String extension : extensions) {
      if (name.endsWith(extension)) return true;
    }
    return false;
  }
}
