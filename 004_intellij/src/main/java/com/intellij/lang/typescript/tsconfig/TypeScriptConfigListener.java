package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.vfs.VirtualFile;

/** Told of each config file that changed. */
@FunctionalInterface
public interface TypeScriptConfigListener {
  void changed(VirtualFile config);
}
