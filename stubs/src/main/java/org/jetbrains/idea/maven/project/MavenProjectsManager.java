// Stand-in for the Maven plug-in's MavenProjectsManager: the stand-in host imports no Maven project.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.project.Project;

import java.util.List;

public class MavenProjectsManager {
  public static MavenProjectsManager getInstance(Project project) {
    // A new manager on every call here, unlike the plug-in's one per project.
    return new MavenProjectsManager();
  }

  public MavenProjectsTree getProjectsTree() {
    return null;
  }

  public List<MavenProject> getNonIgnoredProjects() {
    return List.of();
  }
}
