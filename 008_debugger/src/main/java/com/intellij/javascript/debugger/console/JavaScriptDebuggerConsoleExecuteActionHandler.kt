/*
 * Runs text typed into the JavaScript debugger console, evaluates it in the paused program and
 * prints the result or error through consolePrinter. A session listener keeps the console's code
 * fragment context in step with the current source position, and drops the cached local call frame
 * on every session event. runExecuteAction echoes and records the input, then execute evaluates
 * it: a WebConsoleView goes through the debug process evaluator, any other console through the
 * call frame's or VM's evaluate context. After a successful evaluation, global and, when possible,
 * local variables are refreshed and the debugger views are rebuilt.
 */
package com.intellij.javascript.debugger.console

import com.intellij.execution.console.BaseConsoleExecuteActionHandler
import com.intellij.execution.console.ConsoleHistoryController
import com.intellij.execution.console.LanguageConsoleView
import com.intellij.execution.process.ProcessOutputTypes
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.ide.DataManager
import com.intellij.javascript.debugger.GlobalVariablesHolder
import com.intellij.javascript.debugger.JavaScriptDebugProcess
import com.intellij.javascript.debugger.LocalVariablesHolder
import com.intellij.lang.javascript.psi.impl.JSExpressionCodeFragmentImpl
import com.intellij.openapi.application.runReadAction
import com.intellij.openapi.command.impl.UndoManagerImpl
import com.intellij.openapi.command.undo.DocumentReferenceManager
import com.intellij.openapi.command.undo.UndoManager
import com.intellij.openapi.editor.DefaultLanguageHighlighterColors
import com.intellij.openapi.util.Key
import com.intellij.psi.PsiManager
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XDebugSessionListener
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.frame.XValue
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.debugger.EvaluateResult
import org.jetbrains.debugger.RejectErrorReporter
import org.jetbrains.debugger.Vm
import org.jetbrains.debugger.frame.CallFrameView
import org.jetbrains.debugger.values.Value
import org.jetbrains.debugger.values.ValueType

class JavaScriptDebuggerConsoleExecuteActionHandler(debugProcess: JavaScriptDebugProcess<*>, private val coroutineScope: CoroutineScope,
                                                    val consolePrinter: ConsolePrinter) : BaseConsoleExecuteActionHandler(
  true) {
  /**
   * Bound reference to the connection, so each call reads the VM current at that moment rather
   * than the one present at construction.
   */
  private val vmSupplier: () -> Vm? = debugProcess.connection::vm
  val localVariables: LocalVariablesHolder = LocalVariablesHolder(vmSupplier)
  /**
   * Built on first access only, and updated right away so the first reader sees current globals.
   */
  val globalVariables: GlobalVariablesHolder by lazy {
    GlobalVariablesHolder(vmSupplier).apply {
      update()
    }
  }

  init {
    debugProcess.session.addSessionListener(object : XDebugSessionListener {
      override fun stackFrameChanged() {
        updateConsoleContext()
      }

      override fun sessionPaused() {
        updateConsoleContext()
      }

      override fun sessionResumed() {
        updateConsoleContext()
      }

      override fun sessionStopped() {
        updateConsoleContext()
      }

      // Resolves console input against the element at the current source position.
      private fun updateConsoleContext() {
        // Cleared on every pause, resume, stop or frame change so locals never refer to a stale
        // frame; executeSuccessHandler sets it again.
        localVariables.callFrame = null
        val session = debugProcess.session
        val consoleView = debugProcess.getJSConsoleView(false) ?: return
        if (consoleView !is LanguageConsoleView) {
          return
        }

        val position = session.currentPosition
        runReadAction {
          if (session.project.isDisposed) {
            return@runReadAction
          }

          val file = consoleView.file
          if (file !is JSExpressionCodeFragmentImpl) {
            return@runReadAction
          }

          // A missing position or a negative offset leaves no element to resolve against, so the
          // context is cleared instead.
          if (position == null || position.offset < 0) {
            file.context = null
          }
          else {
            file.context = PsiManager.getInstance(session.project).findFile(position.file)?.findElementAt(position.offset)
          }
        }
      }
    })
  }

  /**
   * Pressing execute on an empty input does nothing.
   */
  override fun isEmptyCommandExecutionAllowed(): Boolean = false

  /**
   * Only WebConsoleView gets the custom echo, undo and history handling; other consoles use the
   * base handler's flow.
   */
  override fun runExecuteAction(consoleView: LanguageConsoleView) {
    if (consoleView !is WebConsoleView) {
      super.runExecuteAction(consoleView)
      return
    }

    beforeExecution(consoleView)
    // Input is echoed and taken out of the editor; the undo actions for that editor's document are
    // then invalidated, so undo cannot act on the removed input.
    val text = consoleView.printInputFromExecutionEditor()
    ((UndoManager.getInstance(consoleView.project) as UndoManagerImpl)
      .invalidateActionsFor(DocumentReferenceManager.getInstance().create(consoleView.currentEditor.document)))

    ConsoleHistoryController.addToHistory(consoleView, text)
    execute(text, consoleView)
  }

  /**
   * Returns early when the console's component has no debug session in its data context; a null
   * active VM or null evaluator throws.
   */
  fun execute(text: String, console: LanguageConsoleView) {
    val dataContext = DataManager.getInstance().getDataContext(console.component)
    val session = XDebugSession.DATA_KEY.getData(dataContext) ?: return
    val debugProcess = session.debugProcess as JavaScriptDebugProcess<*>
    // Captured before the asynchronous evaluation so executeSuccessHandler can tell whether the
    // user moved to another frame meanwhile.
    val currentCallFrame = session.currentStackFrame as? CallFrameView
    val vm = debugProcess.activeOrMainVm!!
    if (console is WebConsoleView) {
      debugProcess.evaluator!!.evaluate(text, object : XDebuggerEvaluator.XEvaluationCallback {
        override fun evaluated(result: XValue) {
          coroutineScope.launch {
            consolePrinter.submitMessage(vm, true) { consoleMessageBuilder ->
              executeSuccessHandler(consoleMessageBuilder, this@JavaScriptDebuggerConsoleExecuteActionHandler, currentCallFrame, session,
                                    debugProcess)
              consoleMessageBuilder.printValue(result)
            }
          }
        }

        override fun errorOccurred(errorMessage: String) {
          coroutineScope.launch {
            consolePrinter.submitMessage(vm, true) { executeErrorHandler(it, errorMessage) }
          }
        }
      }, null)
    }
    else {
      // Without a call frame (for example when not paused on one), the VM's global evaluate
      // context is used.
      val evaluateContext = currentCallFrame?.getEvaluateContext() ?: vm.evaluateContext!!
      evaluateContext.evaluate(text, null, true, session.project).onSuccess { event: EvaluateResult ->
        coroutineScope.launch {
          consolePrinter.submitMessage(vm, true) { consoleMessageBuilder ->
            if (event.wasThrown) {
              consoleMessageBuilder.append("\u200c", ConsoleViewContentType.ERROR_OUTPUT)
              debugProcess.getGlobalEvaluator()
                .printAndStoreValueToInspect(event.value, text, ConsoleViewContentType.ERROR_OUTPUT, console)
              consoleMessageBuilder.append("\n", ConsoleViewContentType.ERROR_OUTPUT)
            }
            else {
              executeSuccessHandler(consoleMessageBuilder, this@JavaScriptDebuggerConsoleExecuteActionHandler, currentCallFrame, session,
                                    debugProcess)
              // Picks the highlight for the result, e.g. a STRING value maps to STRING_KEY and is
              // printed with string colouring.
              val valueHandler = getValueKey(event.value)
              debugProcess.getGlobalEvaluator()
                .printAndStoreValueToInspect(event.value, text, ConsoleViewContentType.getConsoleViewType(valueHandler), console)
              consoleMessageBuilder.append("\n", ConsoleViewContentType.NORMAL_OUTPUT)
            }
          }
        }
      }.onError { event ->
        coroutineScope.launch {
          consolePrinter.submitMessage(vm, true) { consoleMessageBuilder ->
            executeErrorHandler(consoleMessageBuilder, event.message!!)
          }
        }
      }
    }
  }

  /**
   * consoleMessageQueue is the handler itself, passed explicitly because this is called from
   * lambdas nested inside the evaluation callback.
   */
  private fun executeSuccessHandler(consoleMessageBuilder: ConsoleMessageBuilder,
                                    consoleMessageQueue: JavaScriptDebuggerConsoleExecuteActionHandler,
                                    currentCallFrame: CallFrameView?,
                                    session: XDebugSession,
                                    debugProcess: JavaScriptDebugProcess<*>) {
    consoleMessageBuilder.startMessage(ConsoleViewContentType.NORMAL_OUTPUT, MessageType.EVAL_OUT)
    consoleMessageBuilder.append("\u200c")

    // Evaluated code may have created or changed globals, so they are re-read after each
    // successful evaluation.
    consoleMessageQueue.globalVariables.update()

    var rebuildViewsRequested = false
    // Locals are refreshed only if the frame captured before evaluation is still the session's
    // current one; otherwise the update would target a frame the user left.
    if (currentCallFrame == session.currentStackFrame && currentCallFrame != null) {
      val callFrame = currentCallFrame.callFrame
      consoleMessageQueue.localVariables.callFrame = callFrame
      val localScope = getLocalScope(callFrame)
      if (localScope != null) {
        rebuildViewsRequested = true
        // Caches are cleared first so the following locals update and rebuild read values the
        // evaluation may have changed.
        localScope.variablesHost.clearCaches()
          .onSuccess {
            consoleMessageQueue.localVariables.update()
            debugProcess.getSession().rebuildViews()
          }
          .onError(RejectErrorReporter(session))
      }
    }

    // Makes sure views are rebuilt exactly once on this path: if a local-scope refresh was
    // started, its success callback does the rebuild.
    if (!rebuildViewsRequested) {
      debugProcess.session.rebuildViews()
    }
  }

  private fun executeErrorHandler(consoleMessageBuilder: ConsoleMessageBuilder, errorMessage: String) {
    consoleMessageBuilder.startMessage(ConsoleViewContentType.ERROR_OUTPUT, MessageType.EVAL_OUT)
    consoleMessageBuilder.append("\u200c", ConsoleViewContentType.ERROR_OUTPUT)
    consoleMessageBuilder.append(errorMessage, ConsoleViewContentType.ERROR_OUTPUT)
    consoleMessageBuilder.append("\n", ConsoleViewContentType.ERROR_OUTPUT)
  }

  /**
   * The init block registers the three keys as console content types with language colours;
   * getConsoleViewType relies on this for the keys returned by getValueKey.
   */
  companion object {
    val STRING_KEY: Key<Any> = Key<Any>("JS_DEBUG_STRING")
    val NUMBER_KEY: Key<Any> = Key<Any>("JS_DEBUG_NUMBER")
    val KEYWORD_KEY: Key<Any> = Key<Any>("JS_DEBUG_KEYWORD")

    init {
      ConsoleViewContentType.registerNewConsoleViewType(NUMBER_KEY, DefaultLanguageHighlighterColors.NUMBER)
      ConsoleViewContentType.registerNewConsoleViewType(STRING_KEY, DefaultLanguageHighlighterColors.STRING)
      ConsoleViewContentType.registerNewConsoleViewType(KEYWORD_KEY, DefaultLanguageHighlighterColors.KEYWORD)
    }

    /**
     * Maps a value type to a highlight key: NUMBER and BIGINT share NUMBER_KEY, BOOLEAN,
     * UNDEFINED, NULL and SYMBOL print like keywords, and any other type falls back to plain
     * STDOUT output.
     */
    fun getValueKey(value: Value): Key<out Any> {
      return when (value.type) {
        ValueType.NUMBER, ValueType.BIGINT -> NUMBER_KEY
        ValueType.STRING -> STRING_KEY
        ValueType.BOOLEAN, ValueType.UNDEFINED, ValueType.NULL, ValueType.SYMBOL -> KEYWORD_KEY
        else -> ProcessOutputTypes.STDOUT
      }
    }
  }
}
