// Stand-in for the host's ExternalProjectInfo: only the members this project calls.
package com.intellij.openapi.externalSystem.model;

public interface ExternalProjectInfo {
  DataNode<?> getExternalProjectStructure();
}
