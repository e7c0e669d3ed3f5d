package com.intellij.lang.typescript.resolve;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;

/** Changes the type that the TypeScript server gave for an element. */
public interface TypeScriptCompilerTypePatcher {
  /**
   * Implementations are registered under this extension point name.
   */
  ExtensionPointName<TypeScriptCompilerTypePatcher> EP_NAME = ExtensionPointName.create("JavaScript.typeScriptCompilerTypePatcher");

  /** The type to use in place of the server's; the server's type, or null, where nothing changes. */
  JSType adjustTypeFromServer(JSType type, PsiElement element);

}
