package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.wm.ToolWindow
import com.intellij.openapi.wm.ToolWindowManager
import com.intellij.openapi.wm.ex.ToolWindowEx
import com.jetbrains.ide.model.uiautomation.BeToolWindow
import com.jetbrains.ide.model.uiautomation.BeToolWindowState
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.ConcurrentHashMap

/** A client's tool windows in a project: each shown, hidden or made active through its model on the client. */
class BackendServerToolWindowManager(private val project: Project) : ToolWindowManager() {
  /**
   * Keyed by id, each with the client model its state is set on.
   */
  private val toolWindows = ConcurrentHashMap<String, Pair<BackendToolWindow, BeToolWindow>>()

  /**
   * Read and written from different threads without a lock.
   */
  @Volatile
  private var activeId: String? = null

  override fun getToolWindow(id: String): ToolWindow? = toolWindows[id]?.first

  override fun getActiveToolWindowId(): String? = activeId

  /** Makes the client's tool window of the model, with the factory registered for its id. */
  fun registerToolWindow(session: ClientProjectSession, id: String, model: BeToolWindow, lifetime: Lifetime): BackendToolWindow {
    val toolWindow = BackendToolWindow(id, session, model, findToolWindowFactory(id), lifetime)
    // Stored before init, so a lookup by id during init finds the window.
    toolWindows[id] = toolWindow to model
    toolWindow.init()
    return toolWindow
  }

  fun unregisterToolWindow(id: String) {
    // Disposes only a window that was registered. Its active mark is cleared as well.
    toolWindows.remove(id)?.let { Disposer.dispose(it.first.disposable) }
    if (activeId == id) activeId = null
  }

  fun showToolWindow(id: String) {
    val (toolWindow, model) = toolWindows[id] ?: return
    // Content is created on first show, before the client is told the window is shown.
    toolWindow.createContentIfNeeded()
    model.state.set(BeToolWindowState.Shown)
  }

  fun hideToolWindow(id: String, hideSide: Boolean) {
    // Unknown ids are ignored.
    toolWindows[id]?.second?.state?.set(BeToolWindowState.Hidden)
    if (activeId == id) activeId = null
  }

  fun activateToolWindow(id: String, runnable: Runnable?, autoFocusContents: Boolean) {
    val (toolWindow, model) = toolWindows[id] ?: return
    // An unavailable window is neither shown nor activated, and the runnable is not run.
    if (!toolWindow.isAvailable) return
    // Shown first, so the content exists before the state becomes Active.
    showToolWindow(id)
    model.state.set(BeToolWindowState.Active)
    activeId = id
    // Runs only after the window is Active and recorded as the active id.
    runnable?.run()
  }

  fun isActiveToolWindow(id: String): Boolean = activeId == id

  /** The host's own tool window of the id, as the local user sees it. */
  fun getHostToolWindow(id: String): ToolWindowEx? = super.getToolWindow(id) as? ToolWindowEx
}
