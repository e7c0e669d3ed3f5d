// Stand-in for the host's ProjectSystemId: only the members this project calls.
package com.intellij.openapi.externalSystem.model;

public record ProjectSystemId(String id) {
  public String getId() {
    return id;
  }
}
