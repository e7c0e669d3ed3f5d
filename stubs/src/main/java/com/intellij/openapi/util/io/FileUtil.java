// Stand-in for the host's FileUtil: only the members this project calls.
package com.intellij.openapi.util.io;

import java.io.File;

public final class FileUtil {
  private FileUtil() { }

  public static boolean isAbsolute(String path) {
    return new File(path).isAbsolute() || path.startsWith("/");
  }

  public static String toSystemDependentName(String path) {
    return path.replace('/', File.separatorChar).replace('\\', File.separatorChar);
  }

  public static String toSystemIndependentName(String path) {
    return path.replace('\\', '/');
  }
}
