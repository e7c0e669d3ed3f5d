// Stand-in for the host's FileEditorManagerListener and FileOpenedSyncListener: only the members this project calls.
package com.intellij.openapi.fileEditor

import com.intellij.openapi.fileEditor.ex.FileEditorWithProvider
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.messages.Topic

/** Told when files are opened, closed and selected in editors. */
interface FileEditorManagerListener {
  fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {}

  fun fileOpened(source: FileEditorManager, file: VirtualFile) {}

  fun fileClosed(source: FileEditorManager, file: VirtualFile) {}

  fun selectionChanged(event: FileEditorManagerEvent) {}

  /** Told before a file is opened or closed. */
  interface Before {
    fun beforeFileOpened(source: FileEditorManager, file: VirtualFile) {}

    fun beforeFileClosed(source: FileEditorManager, file: VirtualFile) {}

    companion object {
      @JvmField
      val FILE_EDITOR_MANAGER: Topic<Before> = Topic("file editor before events", Before::class.java)
    }
  }

  companion object {
    @JvmField
    val FILE_EDITOR_MANAGER: Topic<FileEditorManagerListener> = Topic("file editor events", FileEditorManagerListener::class.java)
  }
}

/** Told, on the UI thread, of a file opened with its editors. */
interface FileOpenedSyncListener {
  fun fileOpenedSync(source: FileEditorManager, file: VirtualFile, editorsWithProviders: List<FileEditorWithProvider>) {}

  companion object {
    @JvmField
    val TOPIC: Topic<FileOpenedSyncListener> = Topic("file opened sync events", FileOpenedSyncListener::class.java)
  }
}
