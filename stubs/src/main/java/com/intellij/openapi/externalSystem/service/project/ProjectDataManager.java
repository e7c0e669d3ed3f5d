// Stand-in for the host's ProjectDataManager: the stand-in host imports no external project.
package com.intellij.openapi.externalSystem.service.project;

import com.intellij.openapi.externalSystem.model.ExternalProjectInfo;
import com.intellij.openapi.externalSystem.model.ProjectSystemId;
import com.intellij.openapi.project.Project;

import java.util.Collection;
import java.util.List;

public class ProjectDataManager {
  private static final ProjectDataManager instance = new ProjectDataManager();

  public static ProjectDataManager getInstance() {
    return instance;
  }

  public Collection<ExternalProjectInfo> getExternalProjectsData(Project project, ProjectSystemId systemId) {
    return List.of();
  }
}
