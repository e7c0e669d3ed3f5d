// Stand-in for the host's FileTypeManager: the stand-in host knows no file types, so every file is plain text.
package com.intellij.openapi.fileTypes;

public class FileTypeManager {
  private static final FileTypeManager instance = new FileTypeManager();

  public static FileTypeManager getInstance() {
    return instance;
  }

  public FileType getFileTypeByFileName(String fileName) {
    return PlainTextFileType.INSTANCE;
  }
}
