package com.jetbrains.rdserver.projectView

import com.intellij.ide.projectView.ProjectViewNode
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.DataKey
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.DataSnapshot
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.LocalClientAppSession
import com.intellij.openapi.components.ComponentManagerEx
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.impl.ProjectImpl
import com.intellij.openapi.vfs.LocalFileSystem
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rdserver.actions.BackendActionDataProvider
import com.jetbrains.rdserver.actions.BackendDataKeys
import com.jetbrains.rdserver.actions.timestamps.BackendProjectViewSelection
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDataProvider
import com.jetbrains.rdserver.projectView.providers.BackendProjectViewDeleteElementProvider
import org.junit.jupiter.api.Assertions.assertArrayEquals
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertNotNull
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Files
import java.nio.file.Path

class BackendProjectViewDataProviderTest {
  /**
   * A project-view node whose only data is its file.
   */
  private class FileNode(project: Project, private val file: VirtualFile) : ProjectViewNode<VirtualFile>(project, file) {
    override fun getVirtualFile(): VirtualFile = file
  }

  /**
   * A project session whose app session differs from the local one only in isController. That flag
   * tells the owner from a guest here.
   */
  private fun session(project: ProjectImpl, controller: Boolean): ClientProjectSession {
    val local = LocalClientAppSession(ApplicationManager.getApplication())
    val app = object : ClientAppSession by local {
      override val isController: Boolean = controller
    }
    return object : ClientProjectSession, ComponentManagerEx by project {
      override val project: Project = project
      override val appSession: ClientAppSession = app
    }
  }

  /**
   * Runs every registered backend data provider against a snapshot that answers only the session
   * and selection keys, and collects what they put in the sink. A key set twice keeps the last
   * value.
   */
  private fun provide(session: ClientProjectSession, selection: BackendProjectViewSelection): Map<DataKey<*>, Any?> {
    val data = HashMap<DataKey<*>, Any?>()
    val sink = object : DataSink {
      override fun <T> set(key: DataKey<T>, value: T) {
        data[key] = value
      }
    }
    val snapshot = object : DataSnapshot {
      @Suppress("UNCHECKED_CAST")
      override fun <T> get(key: DataKey<T>): T? = when (key) {
        BackendDataKeys.PROJECT_SESSION -> session as T
        BackendDataKeys.PROJECT_VIEW_SELECTION -> selection as T
        else -> null
      }
    }
    for (provider in BackendActionDataProvider.EP_NAME.extensionList) provider.dataSnapshot(sink, snapshot)
    return data
  }

  @Test
  fun theSelectedFilesAreTheActionsDataAndOnlyAWriterGetsTheEditingProviders(@TempDir dir: Path) {
    // Exactly one provider is registered, so every value below comes from
    // BackendProjectViewDataProvider.
    assertEquals(listOf(BackendProjectViewDataProvider::class.java), BackendActionDataProvider.EP_NAME.extensionList.map { it.javaClass })
    val project = ProjectImpl(dir)
    val file = LocalFileSystem.getInstance().findFileByPath(Files.writeString(dir.resolve("a.txt"), "a").toString())!!
    val selection = BackendProjectViewSelection(listOf(FileNode(project, file)))

    val owner = provide(session(project, controller = true), selection)
    assertSame(file, owner[CommonDataKeys.VIRTUAL_FILE])
    // A single selected file fills both the single-file key and the array key.
    assertArrayEquals(arrayOf(file), owner[PlatformDataKeys.VIRTUAL_FILE_ARRAY] as Array<*>)
    assertNotNull(owner[PlatformDataKeys.COPY_PROVIDER])
    // The delete provider is one shared object, so identity is compared.
    assertSame(BackendProjectViewDeleteElementProvider, owner[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])

    val guest = provide(session(project, controller = false), selection)
    assertSame(file, guest[CommonDataKeys.VIRTUAL_FILE])
    // A non-controller session still gets the selection, but neither the copy provider nor the
    // delete provider.
    assertNull(guest[PlatformDataKeys.COPY_PROVIDER])
    assertNull(guest[PlatformDataKeys.DELETE_ELEMENT_PROVIDER])
  }
}
