// Stand-in for the host's PathManager: only the members this project calls.
package com.intellij.openapi.application;

import java.nio.file.Path;

public final class PathManager {
  private PathManager() { }

  /** The host's installation folder: the system property {@code idea.home.path}, else the working folder. */
  public static String getHomePath() {
    return System.getProperty("idea.home.path", System.getProperty("user.dir"));
  }

  /** The host's settings folder: the system property {@code idea.config.path}, else {@code config} under the temporary folder. */
  public static Path getConfigDir() {
    String path = System.getProperty("idea.config.path");
    return path != null ? Path.of(path) : Path.of(System.getProperty("java.io.tmpdir"), "config");
  }

  /** The settings folder the host started with: the stand-in host has only the one above. */
  public static Path getOriginalConfigDir() {
    return getConfigDir();
  }

  /** The folder of the host's logs: the system property {@code idea.log.path}, else "log" under the temporary folder. */
  public static String getLogPath() {
    String path = System.getProperty("idea.log.path");
    return path != null ? path : Path.of(System.getProperty("java.io.tmpdir"), "log").toString();
  }

  public static Path getLogDir() {
    return Path.of(getLogPath());
  }
}
