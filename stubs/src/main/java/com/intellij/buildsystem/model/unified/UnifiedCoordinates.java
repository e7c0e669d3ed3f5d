// Stand-in for the host's UnifiedCoordinates: only the members this project calls.
package com.intellij.buildsystem.model.unified;

public record UnifiedCoordinates(String groupId, String artifactId, String version) {
  public String getGroupId() {
    return groupId;
  }

  public String getArtifactId() {
    return artifactId;
  }

  public String getVersion() {
    return version;
  }
}
