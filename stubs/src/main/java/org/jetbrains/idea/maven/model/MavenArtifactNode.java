// Stand-in for the Maven plug-in's MavenArtifactNode: only the members this project calls.
package org.jetbrains.idea.maven.model;

import java.util.List;

public record MavenArtifactNode(MavenArtifact artifact, List<MavenArtifactNode> dependencies) {
  public MavenArtifact getArtifact() {
    return artifact;
  }

  public List<MavenArtifactNode> getDependencies() {
    return dependencies;
  }
}
