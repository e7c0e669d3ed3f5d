// Stand-in for the Gradle plug-in's ExternalProjectDataCache: only the members this project calls.
package org.jetbrains.plugins.gradle.service.project.data;

import com.intellij.openapi.externalSystem.model.Key;
import org.jetbrains.plugins.gradle.model.ExternalProject;

public final class ExternalProjectDataCache {
  public static final Key<ExternalProject> KEY = Key.create(ExternalProject.class);
}
