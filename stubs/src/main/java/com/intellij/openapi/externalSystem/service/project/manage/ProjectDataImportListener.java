// Stand-in for the host's ProjectDataImportListener: only the members this project calls.
package com.intellij.openapi.externalSystem.service.project.manage;

import com.intellij.util.messages.Topic;

public interface ProjectDataImportListener {
  Topic<ProjectDataImportListener> TOPIC = new Topic<>("project data import", ProjectDataImportListener.class);

  default void onImportFinished(String projectPath) { }
}
