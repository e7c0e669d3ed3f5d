// Stand-in for the host's DumbService: the stand-in host has no indexing, so a project is never dumb.
package com.intellij.openapi.project;

public class DumbService {
  public static boolean isDumb(Project project) {
    return false;
  }
}
