// Stand-in for the host's ExactFileNameMatcher: matches one file name.
package com.intellij.openapi.fileTypes;

public class ExactFileNameMatcher implements FileNameMatcher {
  private final String fileName;

  public ExactFileNameMatcher(String fileName) {
    this.fileName = fileName;
  }

  public String getFileName() {
    return fileName;
  }

  @Override
  public boolean acceptsCharSequence(CharSequence name) {
    return fileName.contentEquals(name);
  }
}
