package com.intellij.lang.typescript.tsconfig;

import com.intellij.lang.javascript.config.JSConfig;
import com.intellij.openapi.vfs.VirtualFile;

import java.util.Collection;

/** A parsed tsconfig.json (or jsconfig.json). */
public interface TypeScriptConfig extends JSConfig {
  /** The config files of its "references", in order. */
  Collection<VirtualFile> getReferences();

  /** Its "compilerOptions.allowJs"; jsconfig.json allows JavaScript by its nature. */
  boolean allowJs();
}
