// Stand-in for the Maven plug-in's MavenDomUtil: the stand-in host has no DOM of pom.xml files.
package org.jetbrains.idea.maven.dom;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import org.jetbrains.idea.maven.dom.model.MavenDomProjectModel;

public final class MavenDomUtil {
  private MavenDomUtil() { }

  public static MavenDomProjectModel getMavenDomProjectModel(Project project, VirtualFile file) {
    return null;
  }
}
