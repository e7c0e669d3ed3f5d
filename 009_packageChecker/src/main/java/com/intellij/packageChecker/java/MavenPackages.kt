package com.intellij.packageChecker.java

import com.intellij.java.library.LibraryWithMavenCoordinatesProperties
import com.intellij.openapi.externalSystem.model.project.dependencies.ArtifactDependencyNode
import com.intellij.openapi.externalSystem.model.project.dependencies.DependencyNode
import com.intellij.openapi.roots.impl.libraries.LibraryEx
import com.intellij.openapi.roots.libraries.Library
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType

/** The Maven package of an artifact node of the imported graph; null for other nodes and without a version. */
fun DependencyNode.createMavenPackage(): Package? {
  // Nodes that are not artifact nodes give null.
  val artifact = this as? ArtifactDependencyNode ?: return null
  // Without a version there is no package; the group is passed on even when null.
  return Package(PackageType.maven, artifact.group, artifact.module, artifact.version ?: return null)
}

/** The Maven package of a library with Maven coordinates, else null. */
fun createPackage(library: Library): Package? {
  // Null at any break in the chain: a library that is not LibraryEx, one without Maven properties,
  // or one without coordinates.
  val coordinates = ((library as? LibraryEx)?.properties as? LibraryWithMavenCoordinatesProperties)?.mavenCoordinates ?: return null
  return Package(PackageType.maven, coordinates.groupId, coordinates.artifactId, coordinates.version)
}
