package com.intellij.packageChecker.maven

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.java.FilesModificationTrackerBase

/** Advances when a pom.xml changes. */
class MavenFilesModificationTracker(project: Project) : FilesModificationTrackerBase(project) {
  /**
   * Matches on the file name only, the same name the provider uses.
   */
  override fun isFileSupported(virtualFile: VirtualFile): Boolean = virtualFile.name == MavenBuildFileProvider.BUILD_FILE_NAME
}
