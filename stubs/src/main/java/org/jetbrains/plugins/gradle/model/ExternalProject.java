// Stand-in for the Gradle plug-in's ExternalProject: only the members this project calls.
package org.jetbrains.plugins.gradle.model;

import java.io.File;
import java.util.Map;

public interface ExternalProject {
  String getId();

  File getBuildFile();

  Map<String, ? extends ExternalProject> getChildProjects();
}
