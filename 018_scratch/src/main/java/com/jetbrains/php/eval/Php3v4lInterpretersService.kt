package com.jetbrains.php.eval

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.diagnostic.logger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import org._3v4l.EvalService
import java.io.IOException

/**
 * The PHP versions that 3v4l.org runs code on, grouped by minor version: asked of the service once
 * a project, with [FALLBACK_GROUPS] where it can't be reached.
 */
class Php3v4lInterpretersService(private val scope: CoroutineScope) {
  class Php3v4lInterpreterVersion(val id: String, val label: String, val isEol: Boolean, val isSynthetic: Boolean)

  class Php3v4lInterpretersGroup(val prefix: String, val members: List<Php3v4lInterpreterVersion>)

  /**
   * Lazy: the service is asked on the first withVersions call. Later calls await the same result
   * and don't ask again.
   */
  private val groups = scope.async(Dispatchers.IO, CoroutineStart.LAZY) { load() }

  /** Hands the version groups to [consumer] on the UI thread once they are known. */
  fun withVersions(consumer: (List<Php3v4lInterpretersGroup>) -> Unit) {
    scope.launch {
      val result = groups.await()
      ApplicationManager.getApplication().invokeLater { consumer(result) }
    }
  }

  private fun load(): List<Php3v4lInterpretersGroup> =
    try {
      // Grouped by the id up to its last dot, so 8.3.12 goes into group 8.3. Each label is the id
      // itself.
      EvalService.versions()
        .groupBy { it.id().substringBeforeLast('.') }
        .map { (prefix, versions) ->
          Php3v4lInterpretersGroup(prefix, versions.map { Php3v4lInterpreterVersion(it.id(), it.id(), it.eol(), false) })
        }
    }
    catch (e: IOException) {
      // Only an IOException falls back. Any other failure fails the deferred and is thrown from
      // await in withVersions.
      LOG.info("3v4l.org versions unavailable, the built-in list is used: ${e.message}")
      FALLBACK_GROUPS
    }

  companion object {
    private val LOG = logger<Php3v4lInterpretersService>()

    /**
     * Each id and label is "prefix.patch", for example 8.2.5, and none is synthetic.
     */
    private fun group(prefix: String, patches: IntRange, eol: Boolean) =
      Php3v4lInterpretersGroup(prefix, patches.map { Php3v4lInterpreterVersion("$prefix.$it", "$prefix.$it", eol, false) })

    /**
     * Newest minor first. Within a group the patches ascend, so 8.4 holds 8.4.1 to 8.4.10.
     */
    val FALLBACK_GROUPS: List<Php3v4lInterpretersGroup> = listOf(
      group("8.4", 1..10, false),
      group("8.3", 0..20, false),
      group("8.2", 0..28, false),
      group("8.1", 0..32, false),
      group("8.0", 0..30, true),
      group("7.4", 0..33, true),
    )
  }
}
