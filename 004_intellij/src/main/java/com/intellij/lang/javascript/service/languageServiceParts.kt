package com.intellij.lang.javascript.service

import com.intellij.lang.javascript.integration.JSAnnotationError
import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager
import com.intellij.openapi.components.Service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.editor.Document
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import kotlinx.coroutines.CoroutineScope
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicInteger

/** The project's coroutine scope for language service work that outlives its callers. */
@Service(Service.Level.PROJECT)
class JSLanguageServiceService(val project: Project, val cs: CoroutineScope)

/** Offsets of a document as the service knows them; documents here are sent as they are, so offsets are the same. */
@Service(Service.Level.PROJECT)
class DocumentOffsetsManager {
  /**
   * The offset is always returned unchanged.
   */
  fun getOriginalOffset(document: Document, offset: Int): Int = offset
}

/** Joins a service process to the console of its tool window. */
class JSLanguageServiceProcessConnector(private val project: Project,
                                        private val consoleId: String,
                                        private val toolWindowManager: JSLanguageServiceToolWindowManager) : JSLanguageServiceQueue.ProcessConnector {
  override fun disconnectFromProcessHandler(closeAssociatedConsoleView: Boolean) {
    // With false, the tool window is left as it is.
    if (closeAssociatedConsoleView) toolWindowManager.partiallyResetToolWindow()
  }
}

/** Reports a service's errors through its tool window. */
class JSLanguageServiceToolWindowInfoReporter(private val project: Project,
                                              private val processName: String,
                                              private val toolWindowManager: JSLanguageServiceToolWindowManager,
                                              private val showErrors: Boolean) : JSAsyncLanguageServiceBase.JSLanguageServiceInfoReporter {
  override fun logCurrentErrors(virtualFile: VirtualFile?, results: List<JSAnnotationError>) {
    // An empty list clears the panel. Non-empty results go to the log, not the panel.
    if (results.isEmpty()) toolWindowManager.cleanErrorsPanel()
    else DefaultInfoReporter(processName).logCurrentErrors(virtualFile, results)
  }
}

/** Reports a service's errors to the log. */
class DefaultInfoReporter(private val debugName: String) : JSAsyncLanguageServiceBase.JSLanguageServiceInfoReporter {
  override fun logCurrentErrors(virtualFile: VirtualFile?, results: List<JSAnnotationError>) {
    // One line for each error; the path reads "null" when there is no file.
    for (error in results) LOG.info("$debugName: ${virtualFile?.path}: ${error.description}")
  }

  private companion object {
    val LOG = Logger.getInstance(DefaultInfoReporter::class.java)
  }
}

/** Counts the first starts of each kind of service. */
object JSLanguageServiceUsagesCollector {
  /**
   * Counted per service class across all projects; the project argument is not used.
   */
  private val firstStarts = ConcurrentHashMap<Class<*>, AtomicInteger>()

  fun triggerServiceFirstStart(project: Project, serviceClass: Class<*>) {
    // computeIfAbsent creates each counter atomically, so concurrent first starts of one class are
    // all counted.
    firstStarts.computeIfAbsent(serviceClass) { AtomicInteger() }.incrementAndGet()
  }
}
