package com.jetbrains.php.config.library

import com.intellij.openapi.project.ProjectManager
import com.intellij.openapi.util.Disposer
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.nio.file.Path
import java.util.concurrent.atomic.AtomicInteger
import kotlin.time.Duration.Companion.milliseconds

class PhpLibraryUpdaterTest {
  @TempDir
  lateinit var dir: Path

  @Test
  fun requestsWithinTheDelayGiveOneRunAndALaterRequestAnother() = runBlocking {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val runs = AtomicInteger()
    coroutineScope {
      val updater = phpLibraryUpdater(project, this, 200.milliseconds) { runs.incrementAndGet() }
      // Three requests in a row, well within 200 ms, must give a single run.
      repeat(3) { updater.requestUpdate() }
      updater.awaitRunningUpdates()
      assertEquals(1, runs.get())
      assertFalse(updater.isInProgress())
      // A request after the first run has finished must start a new run.
      updater.requestUpdate()
      updater.awaitRunningUpdates()
      assertEquals(2, runs.get())
      // coroutineScope waits for its children, so the updater's work in this scope is cancelled to
      // let it return.
      coroutineContext.cancelChildren()
    }
  }

  @Test
  fun oldUpdaterCoalescesRequestsWithinTheDelay() = runBlocking {
    val project = ProjectManager.getInstance().loadAndOpenProject(dir.toString())
    val disposable = Disposer.newDisposable()
    val runs = AtomicInteger()
    @Suppress("DEPRECATION")
    val updater = oldPhpLibraryUpdater(project, disposable, java.time.Duration.ofMillis(200)) { runs.incrementAndGet() }
    repeat(3) { updater.requestUpdate() }
    updater.awaitRunningUpdates()
    assertEquals(1, runs.get())
    updater.requestUpdate()
    updater.awaitRunningUpdates()
    assertEquals(2, runs.get())
    // The updater is registered under this disposable, so disposing it shuts the executor down.
    Disposer.dispose(disposable)
  }
}
