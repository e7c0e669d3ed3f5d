// Stand-in for the Maven plug-in's MavenDomDependencies: only the members this project calls.
package org.jetbrains.idea.maven.dom.model;

import java.util.List;

public interface MavenDomDependencies {
  List<MavenDomDependency> getDependencies();
}
