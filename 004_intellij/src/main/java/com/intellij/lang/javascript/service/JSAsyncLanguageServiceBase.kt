/*
 * Keeps one lazily created language-service executor per project and watches it with a repeating
 * alive check. getProcess returns the cached executor, or waits with a timeout for getExecutor,
 * which builds it once on the project service's coroutine scope under a mutex. Building the first
 * executor runs initializeOnce through an atomic lazy value, and that starts the alive checker.
 * The checker marks invalid executors for termination, starts new ones while failures stay under
 * the limit, and reschedules itself on an alarm. Termination and disposal run under myLock, which
 * guards the shared state myProcess, myFailCount and canStartProcessState.
 */
package com.intellij.lang.javascript.service

import com.intellij.codeInsight.daemon.DaemonCodeAnalyzer
import com.intellij.lang.javascript.integration.JSAnnotationError
import com.intellij.lang.javascript.service.ui.JSLanguageServiceToolWindowManager
import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.components.service
import com.intellij.openapi.progress.runBlockingMaybeCancellable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.util.NullableLazyValue
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.util.Alarm
import com.intellij.util.ThreeState
import com.intellij.util.ThrowableRunnable
import io.opentelemetry.api.trace.Span
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withTimeout

abstract class JSAsyncLanguageServiceBase @JvmOverloads constructor(
  project: Project,
  consoleId: String = CONSOLE_ID)
  : Disposable {

  @JvmField protected val myProject: Project = project
  /**
   * This is computed while the base class is being constructed, so an override of createToolWindow
   * runs before the subclass's own properties are initialized.
   */
  @JvmField protected val myToolWindowManager: JSLanguageServiceToolWindowManager? = createToolWindow(project)

  val project: Project get() = myProject

  protected val myFailCount = AtomicLong()
  /**
   * The alarm has this service as its parent, so it is disposed with the service, and checkAlive
   * then stops rescheduling itself.
   */
  @JvmField protected val myCheckAliveAlarm = Alarm(Alarm.ThreadToUse.POOLED_THREAD, this)
  protected val aliveCheckTimeout get() = ALIVE_CHECK_TIMEOUT
  protected val aliveCheckLongTimeout get() = ALIVE_CHECK_TIMEOUT
  protected val aliveCheckCount get() = ALIVE_CHECK_COUNT_BEFORE_LONG_WAITING

  /**
   * Both suffixes are trimmed case-insensitively, for example "FooLanguageService" becomes
   * "FooLanguage" and then "Foo".
   */
  protected val debugName: String = StringUtil.trimEnd(StringUtil.trimEnd(this.javaClass.simpleName, "Service", true),
                                                       "Language", true)
  protected val myLifecycleSpan: Span? = createServerLifecycleSpanIfNeeded(this::class.java, "Language Service Lifecycle")

  /**
   * A value of NO makes checkCanUseService false and adds one failure on each alive-check tick;
   * disposeQueue and resetState put it back to UNSURE.
   */
  @Volatile
  var canStartProcessState: ThreeState = ThreeState.UNSURE

  /**
   * There is a connector only when a tool window manager exists; without one the default reporter
   * logs under debugName.
   */
  @JvmField
  protected val myProcessConnector: JSLanguageServiceQueue.ProcessConnector? =
    myToolWindowManager?.let { JSLanguageServiceProcessConnector(project, consoleId, it) }

  /**
   * Volatile so that getProcess can read it without locks; it is written under myProcessInit and
   * cleared under myLock.
   */
  @Volatile
  private var myProcess: JSLanguageServiceExecutor? = null
  open val processIfCreated: JSLanguageServiceExecutor? get() = myProcess
  private val myProcessInit: Mutex = Mutex()
  private val myLock = Any()
  /**
   * The lambda always yields null, so the value matters only for its side effect: initializeOnce
   * runs at most once per service instance.
   */
  private val myInitialization = NullableLazyValue.atomicLazyNullable {
    withServiceTraceSpan("initializeOnce", myLifecycleSpan) {
      this.initializeOnce()
    }
    null
  }

  protected abstract fun createLanguageServiceQueue(): JSLanguageServiceExecutor?

  protected open fun getProcessName(): String {
    return "Language"
  }

  protected fun createDefaultReporter(): JSLanguageServiceInfoReporter {
    val toolWindowManager: JSLanguageServiceToolWindowManager? = myToolWindowManager
    return if (toolWindowManager != null) {
      JSLanguageServiceToolWindowInfoReporter(myProject, getProcessName(), toolWindowManager, false)
    }
    else {
      DefaultInfoReporter(debugName)
    }
  }

  protected fun initializeOnce() {
    JSLanguageServiceQueue.Holder.LOGGER.debug("Run initialize once")

    JSLanguageServiceUsagesCollector.triggerServiceFirstStart(myProject, this::class.java)

    // The first check runs inline on the calling thread and then schedules itself through
    // myCheckAliveAlarm.
    getAliveChecker().run()

    initToolWindow()
  }

  fun initialize() {
    ReadAction.run<RuntimeException>(ThrowableRunnable<RuntimeException> {
      // myLock makes initialization exclusive with termination and with the alive checker's queue
      // inspection.
      synchronized(myLock) { myInitialization.value }
    })
  }

  private fun getAliveChecker(): Runnable {
    return object : Runnable {
      override fun run() {
        withServiceTraceSpan("checkAlive", myLifecycleSpan) {
          this@JSAsyncLanguageServiceBase.checkAlive(this)
        }
      }
    }
  }

  /**
   * self is the runnable to reschedule, so each tick passes itself back to the alarm.
   */
  protected fun checkAlive(self: Runnable) {
    if (myCheckAliveAlarm.isDisposed
        || myProject.isDisposed) {
      return
    }
    JSLanguageServiceQueue.Holder.LOGGER.trace("Check alive is called")
    val ref = myProcess
    if (ref != null) {
      ReadAction.run<RuntimeException>(ThrowableRunnable<RuntimeException> {
        synchronized(myLock) {
          val queue = myProcess
          // An invalid queue is only flagged under the lock; the actual termination is posted to
          // the event thread.
          if (queue != null && !checkServiceQueueAliveUnderLock(queue)) {
            ApplicationManager.getApplication().invokeLater(Runnable {
              JSLanguageServiceQueue.Holder.LOGGER.debug("Dispose by alive checker")
              this.terminateStartedProcessImpl(false, false)
            })
          }
        }
      })
    }
    else if (this.checkCanUseService()) {
      // Failures counted here stop at aliveCheckCount, because checkCanUseService turns false at
      // that count and no more starts are attempted until resetState.
      if (canStartProcessState == ThreeState.NO) {
        myFailCount.incrementAndGet()
      }

      ApplicationManager.getApplication().executeOnPooledThread(Runnable {
        JSLanguageServiceQueue.Holder.LOGGER.debug("Initialize by alive checker")
        this.initializeServiceQueue()
      })
    }

    if (!myCheckAliveAlarm.isDisposed
        && !myProject.isDisposed) {
      var timeout = aliveCheckTimeout
      // For example, with aliveCheckCount 5, a failure count of 6 switches to
      // aliveCheckLongTimeout.
      if (myFailCount.get() > aliveCheckCount) {
        timeout = aliveCheckLongTimeout
      }
      myCheckAliveAlarm.addRequest(self, timeout)
    }
  }

  /**
   * Only a valid STARTED queue clears the failure count; a valid queue in any other state leaves
   * the count as it is.
   */
  protected open fun checkServiceQueueAliveUnderLock(serviceQueue: JSLanguageServiceExecutor): Boolean {
    var result = true
    JSLanguageServiceQueue.Holder.LOGGER.trace("Check alive process queue " + serviceQueue.hashCode())

    val state = serviceQueue.state
    if (serviceQueue.isValid) {
      if (state == JSLanguageServiceExecutor.State.STARTED) {
        myFailCount.set(0)
      }
    }
    else {
      myFailCount.incrementAndGet()
      result = false
    }
    return result
  }

  protected abstract fun needInitToolWindow(): Boolean

  protected open fun createToolWindow(project: Project): JSLanguageServiceToolWindowManager? {
    return null
  }

  protected open fun getProcess(): JSLanguageServiceExecutor? {
    val currentProcess: JSLanguageServiceExecutor? = myProcess
    if (currentProcess != null) {
      return currentProcess
    }
    return withServiceTraceSpan("getProcess") {
      runBlockingMaybeCancellable {
        // A negative configured timeout means no limit, so -1 becomes Long.MAX_VALUE.
        withTimeout(JSLanguageServiceUtil.getTimeout().takeIf { it >= 0 } ?: Long.MAX_VALUE) {
          getExecutor()
        }
      }
    }
  }

  // Creates the executor once on the service scope, so concurrent callers share the same result
  private suspend fun getExecutor(): JSLanguageServiceExecutor? {
    val javaScriptServiceService = project.service<JSLanguageServiceService>()
    // A timeout or cancellation in getProcess cancels only the await; creation keeps running on
    // the service scope and later callers receive its result.
    val task = javaScriptServiceService.cs.async(Dispatchers.IO) {
      myProcessInit.withLock {
        val initializedProcess: JSLanguageServiceExecutor? = myProcess // under mutex
        if (initializedProcess != null) {
          return@withLock initializedProcess
        }
        else {
          // If this returns null, myProcess stays null and the next caller tries creation again.
          val process = computeProcessUnderLocks()
          myProcess = process
          return@withLock process
        }
      }
    }
    return task.await()
  }

  private fun computeProcessUnderLocks(): JSLanguageServiceExecutor? {
    JSLanguageServiceQueue.Holder.LOGGER.debug("Run compute process under locks")

    if (myProject.isDisposed) {
      JSLanguageServiceQueue.Holder.LOGGER.debug("Project is disposed - stopping language service queue creation")
      return null
    }
    // This triggers initializeOnce before the first queue is created.
    myInitialization.value

    // Making the lifecycle span current makes spans created during queue creation its children;
    // the inner return exits the function once the scope is closed.
    return if (myLifecycleSpan != null) myLifecycleSpan.makeCurrent().use { return createLanguageServiceQueue() }
    else createLanguageServiceQueue()
  }

  protected fun initializeServiceQueue() {
    getProcess()
  }

  fun restart(recreateToolWindow: Boolean) {
    terminateStartedProcess(recreateToolWindow, false)
  }

  fun terminateStartedProcess(recreateToolWindow: Boolean, closeAssociatedConsoleView: Boolean) {
    // Unlike termination triggered by the alive checker, an explicit terminate clears the failure
    // count, so new starts are allowed again.
    resetState()
    terminateStartedProcessImpl(recreateToolWindow, closeAssociatedConsoleView)
  }

  protected open fun initToolWindow() {
    if (myToolWindowManager != null
        && !myProject.isDisposed
        && myProject.isOpen
        && !ApplicationManager.getApplication().isUnitTestMode) {
      myToolWindowManager.lazyInit { this.needInitToolWindow() }
    }
  }

  private fun terminateStartedProcessImpl(recreateToolWindow: Boolean, closeAssociatedConsoleView: Boolean) {
    synchronized(myLock) {
      val toolWindow: JSLanguageServiceToolWindowManager? = myToolWindowManager

      if (myProcessConnector != null) {
        myProcessConnector.disconnectFromProcessHandler(closeAssociatedConsoleView)
        val process: JSLanguageServiceExecutor? = processIfCreated
        // The errors panel is cleared only if the queue actually reached STARTED.
        if (toolWindow != null && process != null && process.state == JSLanguageServiceExecutor.State.STARTED) {
          toolWindow.cleanErrorsPanel()
        }
      }

      if (toolWindow != null) {
        if (recreateToolWindow) {
          toolWindow.resetToolWindow()
        }
        else {
          toolWindow.partiallyResetToolWindow()
        }
      }

      // disposeQueue re-enters myLock, which is allowed because the monitor is reentrant.
      disposeQueue()

      initToolWindow()
    }
  }

  private fun disposeQueue() {
    synchronized(myLock) {
      val process: JSLanguageServiceExecutor? = processIfCreated
      if (process != null) {
        if (JSLanguageServiceQueue.Holder.LOGGER.isDebugEnabled()) {
          JSLanguageServiceQueue.Holder.LOGGER.debug(
            String.format("Dispose queue %s with hashCode %s by terminateStartedProcess call.", debugName, process.hashCode()),
            Throwable())
        }
        // myProcess is cleared before disposal, so a concurrent getProcess builds a new executor
        // instead of returning the one being disposed.
        myProcess = null
        canStartProcessState = ThreeState.UNSURE

        disposeExecutorSyncOrAsync(process, Runnable {
          if (!myProject.isDisposed) {
            // After disposal the code analyzer is restarted so that highlighting runs again
            // against the new service.
            DaemonCodeAnalyzer.getInstance(myProject).restart()
          }
        })
      }
    }
  }

  private fun disposeExecutorSyncOrAsync(executor: JSLanguageServiceExecutor, onDisposed: Runnable?) {
    val disposeAction = Runnable {
      Disposer.dispose(executor)
      if (onDisposed != null) {
        onDisposed.run()
      }
    }

    // In unit test mode disposal runs synchronously, so tests see the executor already disposed
    // when the call returns.
    if (ApplicationManager.getApplication().isUnitTestMode()) {
      disposeAction.run()
    }
    else {
      ApplicationManager.getApplication().executeOnPooledThread(disposeAction)!!
    }
  }

  open fun checkCanUseService(): Boolean {
    // For example, with a failure count of 5 and a limit of 5 this returns false.
    return canStartProcessState != ThreeState.NO
           && myFailCount.get() < aliveCheckCount
  }

  protected open fun resetState() {
    myFailCount.set(0)
    canStartProcessState = ThreeState.UNSURE
  }

  override fun dispose() {
    // myProcess is not cleared here; the alarm is a child disposable and is disposed with this
    // service.
    processIfCreated?.let { disposeExecutorSyncOrAsync(it, null) }
    myLifecycleSpan?.end()
  }

  interface JSLanguageServiceInfoReporter : JSLanguageServiceQueue.ServiceInfoReporter {
    fun logCurrentErrors(virtualFile: VirtualFile?, results: List<JSAnnotationError>)
  }

  companion object {
    /**
     * 10 seconds, which is 10000 ms, between alive checks.
     */
    @JvmField val ALIVE_CHECK_TIMEOUT: Long = TimeUnit.SECONDS.toMillis(10)
    /**
     * A failure count above this value switches to the long alive-check timeout, and a count that
     * reaches it stops new starts.
     */
    const val ALIVE_CHECK_COUNT_BEFORE_LONG_WAITING: Int = 5

    const val CONSOLE_ID: String = "Console"
    const val DEFAULT_TOOLWINDOW_NAME: String = "Language"
  }
}
