package com.intellij.javascript.debugger.console

import com.intellij.execution.console.LanguageConsoleView
import com.intellij.execution.ui.ConsoleViewContentType
import com.intellij.openapi.Disposable
import com.intellij.xdebugger.frame.XValue
import org.jetbrains.debugger.CallFrame
import org.jetbrains.debugger.Scope
import org.jetbrains.debugger.ScopeType
import org.jetbrains.debugger.Vm
import java.awt.Color
import java.awt.event.KeyListener

/** The kind of a console message. */
enum class MessageType { LOG, EVAL_IN, EVAL_OUT }

/** One console message being put together: its text in parts of a content type, and the values it shows. */
class ConsoleMessageBuilder {
  var contentType: ConsoleViewContentType = ConsoleViewContentType.NORMAL_OUTPUT
    private set
  var messageType: MessageType = MessageType.LOG
    private set
  /**
   * Each part keeps its own content type, so one message can mix types.
   */
  val parts: MutableList<Pair<String, ConsoleViewContentType>> = ArrayList()
  val values: MutableList<XValue> = ArrayList()

  /**
   * Only the types change here. Parts and values already added are kept.
   */
  fun startMessage(contentType: ConsoleViewContentType, messageType: MessageType) {
    this.contentType = contentType
    this.messageType = messageType
  }

  /**
   * The default is read at call time, so call append after startMessage to get the new type.
   */
  fun append(text: String, contentType: ConsoleViewContentType = this.contentType) {
    parts.add(text to contentType)
  }

  fun printValue(value: XValue) {
    values.add(value)
  }
}

/** Prints the messages of a VM into the debugger console, each built by the given block. */
fun interface ConsolePrinter {
  /**
   * This is a suspend function, so it must be called from a coroutine.
   */
  suspend fun submitMessage(vm: Vm, isEvaluation: Boolean, build: (ConsoleMessageBuilder) -> Unit)
}

/** The debugger's web console: a language console whose input is echoed into its output. */
abstract class WebConsoleView : LanguageConsoleView {
  /** Prints the input editor's text as the echo of a command and returns it. */
  abstract fun printInputFromExecutionEditor(): String
}

/** The local scope of a call frame, if it has one. */
fun getLocalScope(callFrame: CallFrame): Scope? = callFrame.variableScopes.firstOrNull { it.type == ScopeType.LOCAL }

/** What the console page calls back into. */
interface JSBridge {
  fun navigate(id: Int)
  fun expand(id: Int, depth: Int)
  fun highlight(id: Int)
  fun hideHighlight(id: Int)
  fun collapse(id: Int)
  fun messageNodeCallback(id: Int)
  fun updateStickToEnd(value: Boolean)
  fun nodeLinkClick(id: Int)
  fun log(message: String)
}

/** The HTML panel that shows the console page. */
interface ConsoleHtmlPanel : Disposable {
  fun load(mainUrl: String)
  fun executeScript(s: String): Any?
  fun runWhenPageReady(runnable: () -> Unit)
  fun callJS(method: String, vararg args: Any)
  fun callJS(method: String, args: Array<Any>, callback: (String) -> Unit)
  fun runRequestsBatch(batch: List<Pair<String, Array<out Any>>>)
  fun addKeyListener(keyListener: KeyListener)
  fun removeKeyListener(keyListener: KeyListener)
  fun onInit(function: () -> Unit)
  fun setBridge(jsBridge: JSBridge)
  fun setBackground(background: Color)
}

/** Serves the console page's resources; the page ships with none here, so it is a blank page. */
object ResourcesStaticServer {
  /**
   * A blank page, which any embedded browser loads without a server.
   */
  val mainUrl: String = "about:blank"
}
