package com.intellij.packageChecker.gradle

import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.java.FilesModificationTrackerBase

/** Advances when a Gradle build script changes. */
class GradleFilesModificationTracker(project: Project) : FilesModificationTrackerBase(project) {
  /**
   * Uses the same file names as the provider, so both agree on which files are build scripts.
   */
  override fun isFileSupported(virtualFile: VirtualFile): Boolean = virtualFile.name in GradleBuildFileProvider.BUILD_FILE_NAMES
}
