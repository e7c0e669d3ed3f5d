// Stand-in for the host's DumbService: the stand-in host has no indexing, so a project is never dumb.
package com.intellij.openapi.project;

public class DumbService {
  /** Whether the object works while indexes are built: one that says so by implementing DumbAware. */
  public static boolean isDumbAware(Object o) {
    return o instanceof com.intellij.openapi.project.DumbAware;
  }

  /**
   * A new instance each call, where the platform returns the project's one service.
   */
  public static DumbService getInstance(Project project) {
    return new DumbService();
  }

  /** Whether the object may run now: the stand-in host never builds indexes, so anything may. */
  public boolean isUsableInCurrentContext(Object o) {
    return true;
  }

  public static boolean isDumb(Project project) {
    return false;
  }
}
