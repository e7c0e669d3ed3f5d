// Stand-in for the Maven plug-in's MavenProjectsTree: only the members this project calls.
package org.jetbrains.idea.maven.project;

public class MavenProjectsTree {
}
