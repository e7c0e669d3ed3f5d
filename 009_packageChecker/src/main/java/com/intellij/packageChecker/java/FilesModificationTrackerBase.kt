package com.intellij.packageChecker.java

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.SimpleModificationTracker
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.packageChecker.service.PackageCheckerDisposable

/** Counts the changes of the files that [isFileSupported] takes. */
abstract class FilesModificationTrackerBase(project: Project) : SimpleModificationTracker() {
  init {
    // Listens until the package checker's disposable is disposed.
    project.messageBus.connect(PackageCheckerDisposable.getInstance(project)).subscribe(VirtualFileManager.VFS_CHANGES, object : BulkFileListener {
      override fun after(events: List<VFileEvent>) {
        // One increment per batch of events, however many supported files it touches. Events with
        // no file are ignored.
        if (events.any { event -> event.file?.let { isFileSupported(it) } == true }) incModificationCount()
      }
    })
  }

  abstract fun isFileSupported(virtualFile: VirtualFile): Boolean
}
