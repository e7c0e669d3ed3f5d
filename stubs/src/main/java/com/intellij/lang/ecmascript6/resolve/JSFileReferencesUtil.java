// Stand-in for the host's JSFileReferencesUtil: file names cut at known extensions; the stand-in host resolves no module references.
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.psi.PsiElement;

import java.util.Collection;
import java.util.List;

public final class JSFileReferencesUtil {
  private JSFileReferencesUtil() { }

  /** The name without the first of the extensions it ends with; the name itself when it ends with none. */
  public static String getFileNameWithoutExtension(String fileName, String[] extensions) {
    for (String extension : extensions) {
      if (fileName.endsWith(extension)) return fileName.substring(0, fileName.length() - extension.length());
    }
    return fileName;
  }

  public static Collection<PsiElement> resolveModuleReferences(PsiElement element) {
    return List.of();
  }

  public static Collection<PsiElement> resolveModuleReferenceWithoutMerge(PsiElement context, String referenceText) {
    return List.of();
  }
}
