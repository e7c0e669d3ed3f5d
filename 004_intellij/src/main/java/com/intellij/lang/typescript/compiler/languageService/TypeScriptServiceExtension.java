package com.intellij.lang.typescript.compiler.languageService;

import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Tells the TypeScript service which files are project configs, beside tsconfig.json. */
public interface TypeScriptServiceExtension {
  /**
   * Implementations are registered under this extension point name.
   */
  ExtensionPointName<TypeScriptServiceExtension> EP_NAME = ExtensionPointName.create("JavaScript.typescriptServiceExtension");

  /**
   * True when the file should count as a project config, as tsconfig.json does.
   */
  boolean isConfigFile(PsiFile file, PsiElement context);
}
