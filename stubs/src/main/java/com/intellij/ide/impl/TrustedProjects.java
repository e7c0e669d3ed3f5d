// Stand-in for the host's TrustedProjects: the stand-in host opens only projects it trusts.
package com.intellij.ide.impl;

import com.intellij.openapi.project.Project;

public final class TrustedProjects {
  private TrustedProjects() { }

  /**
   * This stub counts every project as trusted, unlike the host, which looks up the trust state
   * that is kept for the project.
   */
  public static boolean isTrusted(Project project) {
    return true;
  }
}
