// Stand-in for the host's MavenCoordinates: only the members this project calls.
package com.intellij.java.library

data class MavenCoordinates(val groupId: String, val artifactId: String, val version: String, val type: String? = null)
