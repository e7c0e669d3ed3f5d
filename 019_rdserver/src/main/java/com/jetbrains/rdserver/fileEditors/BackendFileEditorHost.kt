package com.jetbrains.rdserver.fileEditors

import com.intellij.notification.Notification
import com.intellij.notification.NotificationType
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.fileEditor.FileEditorProvider
import com.intellij.openapi.fileEditor.impl.EditorComposite
import com.intellij.openapi.fileEditor.impl.EditorCompositeModel
import com.intellij.openapi.fileEditor.impl.FileEditorOpenOptions
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow
import java.util.concurrent.ConcurrentHashMap

/** The composites a client session has open, by the file id the client knows, and the openings asked of the client. */
class BackendFileEditorHost {
  /**
   * Keyed by the client's file id. Binding an id again replaces its composite.
   */
  private val composites = ConcurrentHashMap<String, EditorComposite>()

  /** The openings asked of the client, in order, until it shows them. */
  val openingRequests: MutableList<Pair<EditorComposite, FileEditorOpenOptions>> = java.util.concurrent.CopyOnWriteArrayList()

  fun bindComposite(fileId: String, composite: EditorComposite) {
    composites[fileId] = composite
  }

  /**
   * A request stays pending until closeFileWithCopies removes it.
   */
  fun requestEditorOpeningOnClient(composite: EditorComposite, options: FileEditorOpenOptions) {
    openingRequests.add(composite to options)
  }

  /** The client closes the file's every copy: their bindings go. */
  fun closeFileWithCopies(composite: EditorComposite) {
    // Composites are matched by file, not by identity, so every copy of the file goes, whatever id
    // it was bound under.
    composites.values.removeIf { it.file == composite.file }
    // Pending openings of the same file are dropped as well, so a closed file is not opened again
    // afterwards.
    openingRequests.removeIf { it.first.file == composite.file }
  }

  companion object {
    /**
     * One host per client project session.
     */
    fun getInstance(session: ClientProjectSession): BackendFileEditorHost = session.service<BackendFileEditorHost>()
  }
}

/** The coroutine scope of a project's guest editors, ending with the project. */
@Service(Service.Level.PROJECT)
class GuestFileEditorManagerScopeHolder(val coroutineScope: CoroutineScope)

/** Says whether a provider's editor of a file can be shown to a client. */
interface BackendFileEditorModelCreator {
  /**
   * A provider whose editor no creator accepts is not shown to that client.
   */
  fun accept(session: ClientProjectSession, file: VirtualFile, provider: FileEditorProvider): Boolean

  companion object {
    /**
     * Implementations are registered under this name, so renaming it drops them.
     */
    val EP = ExtensionPointName<BackendFileEditorModelCreator>("com.jetbrains.rdserver.backendFileEditorModelCreator")
  }
}

/** The editors of a file opened for a client. */
class BackendEditorComposite(file: VirtualFile, model: Flow<EditorCompositeModel>, project: Project, coroutineScope: CoroutineScope) :
  EditorComposite(file, model, project, coroutineScope)

/** Tells the client's user that the file can't be opened, and why when known. */
internal fun showUnableToOpenFileNotification(session: ClientProjectSession, file: VirtualFile, reason: String? = null) {
  /**
   * The text is the file's URL, with ": " and the reason after it when a reason is given. With
   * reason "too large" the text ends in ": too large".
   */
  Notification("Guest editors", listOfNotNull(file.presentableUrl, reason).joinToString(": "), NotificationType.WARNING).notify(session.project)
}
