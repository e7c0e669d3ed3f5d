/*
 * Tracks changes to Amper build files for the project on top of FilesModificationTrackerBase, and
 * serves as a cache dependency for declared-dependency lookups.
 */
package com.intellij.packageChecker.amper

import com.intellij.amper.isAmperFile
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.java.FilesModificationTrackerBase

@Service(Service.Level.PROJECT)
internal class AmperFilesModificationTracker(project: Project) : FilesModificationTrackerBase(project) {

    /**
     * Only files recognised as Amper files count as modifications.
     */
    override fun isFileSupported(virtualFile: VirtualFile) = virtualFile.isAmperFile()

    companion object {
        fun getInstance(project: Project): AmperFilesModificationTracker = project.service()
    }
}
