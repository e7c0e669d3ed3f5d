// Stand-in for the host's ModuleData: only the members this project calls.
package com.intellij.openapi.externalSystem.model.project;

public record ModuleData(String id, String internalName, String moduleName) {
  public String getId() {
    return id;
  }

  public String getInternalName() {
    return internalName;
  }

  public String getModuleName() {
    return moduleName;
  }
}
