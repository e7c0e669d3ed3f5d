// Stand-in for the Maven plug-in's MavenDomProjectModel: only the members this project calls.
package org.jetbrains.idea.maven.dom.model;

public interface MavenDomProjectModel {
  MavenDomDependencies getDependencies();
}
