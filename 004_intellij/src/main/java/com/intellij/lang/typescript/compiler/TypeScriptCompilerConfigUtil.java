package com.intellij.lang.typescript.compiler;

import com.intellij.lang.javascript.service.JSLanguageServiceUtil;
import com.intellij.openapi.vfs.VirtualFile;

public final class TypeScriptCompilerConfigUtil {
  private TypeScriptCompilerConfigUtil() { }

  /**
   * The same path the language services are sent for the file.
   */
  public static String normalizeNameAndPath(VirtualFile file) {
    return JSLanguageServiceUtil.normalizeNameAndPath(file);
  }
}
