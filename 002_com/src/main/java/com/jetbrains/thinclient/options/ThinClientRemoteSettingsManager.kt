package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/** Application service: the lifetimes of the backend's settings pages and, per project, the components they keep. */
class ThinClientRemoteSettingsManager {
  /**
   * The parent of every page's lifetime, so terminating it ends them all.
   */
  private val lifetime = LifetimeDefinition()
  /**
   * Keyed by project, or by this manager for the application. The concurrent map lets pages on
   * different threads share it.
   */
  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  /** A lifetime for one page's Swing components. */
  fun defineNestedLifetime(): LifetimeDefinition = LifetimeDefinition(lifetime)

  /** The components kept for the project's pages (the application's where there is no project). */
  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: this) {
      // Registered once per project, when its cache is first made: disposing the project drops its
      // cache. The application's cache, keyed by this manager, is never removed.
      DirectTransferComponentsCache().also { if (project != null) Disposer.register(project) { caches.remove(project) } }
    }

  companion object {
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.service()
  }
}

/**
 * The components most recently shown, newest first: a page's component stays while it is among the last [CAPACITY]
 * shown; the one pushed out is handed to its callback, which drops it where it is not on screen.
 */
class DirectTransferComponentsCache {
  /**
   * Insertion order is recency order, with the newest first. Every access goes through this map's
   * lock.
   */
  private val entries = LinkedHashMap<JComponent, () -> Unit>()

  fun putAsFirst(component: JComponent, onRemoved: () -> Unit) {
    // A component that is already present moves to the front with its new callback. With A, B, C,
    // D, E held, putAsFirst(F) keeps F, A, B, C, D and drops E.
    val removed = synchronized(entries) {
      entries.remove(component)
      val all = listOf(component to onRemoved) + entries.toList()
      entries.clear()
      all.take(CAPACITY).forEach { (c, callback) -> entries[c] = callback }
      // Only this method adds entries, so at most one entry goes past capacity.
      all.drop(CAPACITY)
    }
    // Callbacks run outside the lock, so a slow callback doesn't block other threads, and the
    // cache no longer holds the component when it runs.
    removed.forEach { (_, callback) -> callback() }
  }

  fun remove(component: JComponent) {
    // Drops the component without calling its callback.
    synchronized(entries) { entries.remove(component) }
  }

  operator fun contains(component: JComponent): Boolean = synchronized(entries) { component in entries }

  companion object {
    /**
     * How many of the most recently shown pages keep their components.
     */
    const val CAPACITY = 5
  }
}
