package com.intellij.lang.typescript.tsconfig;

import com.intellij.openapi.fileTypes.FileType;

/** The file type of TypeScript configs; its file names and patterns are in the plug-in's fileType registration. */
public final class TypeScriptConfigFileType implements FileType {
  public static final TypeScriptConfigFileType INSTANCE = new TypeScriptConfigFileType();

  @Override
  public String getName() {
    // The platform looks file types up by this name, so it must stay unique.
    return "tsconfig";
  }

  @Override
  public String getDefaultExtension() {
    return "json";
  }
}
