// Stand-in for the Maven plug-in's MavenDomDependency: only the members this project calls.
package org.jetbrains.idea.maven.dom.model;

import com.intellij.psi.xml.XmlTag;
import com.intellij.util.xml.GenericDomValue;

public interface MavenDomDependency {
  GenericDomValue<String> getGroupId();

  GenericDomValue<String> getArtifactId();

  GenericDomValue<String> getVersion();

  XmlTag getXmlTag();
}
