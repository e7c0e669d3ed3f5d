// Stand-in for the host's FileType: only the members this project calls.
package com.intellij.openapi.fileTypes;

public interface FileType {
  String getName();

  default String getDefaultExtension() {
    // Empty by default here, while the host requires every file type to give one.
    return "";
  }
}
