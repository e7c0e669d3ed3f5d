// Stand-in for the host's DialectDetector: the dialect of an element told by its file's extension.
package com.intellij.lang.javascript;

import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;

public final class DialectDetector {
  private DialectDetector() { }

  public static boolean isTypeScript(PsiElement element) {
    return hasExtension(element, TypeScriptUtil.TYPESCRIPT_EXTENSIONS_WITHOUT_DECLARATIONS) ||
           hasExtension(element, TypeScriptUtil.TYPESCRIPT_DECLARATIONS_FILE_EXTENSIONS);
  }

  public static boolean isJavaScript(PsiElement element) {
    return hasExtension(element, TypeScriptUtil.JAVASCRIPT_EXTENSIONS);
  }

  private static boolean hasExtension(PsiElement element, String[] extensions) {
    VirtualFile file = PsiUtilCore.getVirtualFile(element);
    if (file == null) return false;
    for (String extension : extensions) {
      if (file.getName().endsWith(extension)) return true;
    }
    return false;
  }
}
