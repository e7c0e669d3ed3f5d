package com.jetbrains.rdserver.projectView.providers

import com.intellij.ide.DeleteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformDataKeys
import java.nio.file.Path

/** Deletes the files a client has selected in its project view. */
object BackendProjectViewDeleteElementProvider : DeleteProvider {
  /**
   * True only when the context holds one or more selected files.
   */
  override fun canDeleteElement(dataContext: DataContext): Boolean =
    !PlatformDataKeys.VIRTUAL_FILE_ARRAY.getData(dataContext).isNullOrEmpty()

  override fun deleteElement(dataContext: DataContext) {
    for (file in PlatformDataKeys.VIRTUAL_FILE_ARRAY.getData(dataContext) ?: return) {
      // Works on the files' paths on disk. A directory goes with all its contents.
      Path.of(file.path).toFile().deleteRecursively()
    }
  }
}
