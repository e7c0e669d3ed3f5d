// Stand-in for the host's DaemonCodeAnalyzer: the stand-in host highlights nothing, so a restart does nothing.
package com.intellij.codeInsight.daemon;

import com.intellij.openapi.project.Project;

public class DaemonCodeAnalyzer {
  private static final DaemonCodeAnalyzer instance = new DaemonCodeAnalyzer();

  /**
   * Ignores the project and shares one instance, unlike the host, which keeps one per project.
   */
  public static DaemonCodeAnalyzer getInstance(Project project) {
    return instance;
  }

  public void restart() { }
}
