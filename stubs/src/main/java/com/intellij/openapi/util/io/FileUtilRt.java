// Stand-in for the host's FileUtilRt: only the members this project calls.
package com.intellij.openapi.util.io;

public final class FileUtilRt {
  private FileUtilRt() {
  }

  public static String getNameWithoutExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? name : name.substring(0, dot);
  }

  public static String getExtension(String name) {
    int dot = name.lastIndexOf('.');
    return dot < 0 ? "" : name.substring(dot + 1);
  }
}
