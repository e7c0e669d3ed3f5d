// Stand-in for the Maven plug-in's MavenId: only the members this project calls.
package org.jetbrains.idea.maven.model;

public record MavenId(String groupId, String artifactId, String version) {
  /** groupId:artifactId:version */
  public String getKey() {
    return groupId + ":" + artifactId + ":" + version;
  }
}
