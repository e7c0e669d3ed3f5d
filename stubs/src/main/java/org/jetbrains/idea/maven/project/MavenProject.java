// Stand-in for the Maven plug-in's MavenProject: only the members this project calls.
package org.jetbrains.idea.maven.project;

import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.idea.maven.model.MavenArtifactNode;
import org.jetbrains.idea.maven.model.MavenId;

import java.util.List;

public interface MavenProject {
  VirtualFile getFile();

  MavenId getMavenId();

  String getDisplayName();

  List<MavenArtifactNode> getDependencyTree();
}
