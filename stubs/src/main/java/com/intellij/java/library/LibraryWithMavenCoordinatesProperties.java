// Stand-in for the host's LibraryWithMavenCoordinatesProperties: only the members this project calls.
package com.intellij.java.library;

public interface LibraryWithMavenCoordinatesProperties {
  MavenCoordinates getMavenCoordinates();
}
