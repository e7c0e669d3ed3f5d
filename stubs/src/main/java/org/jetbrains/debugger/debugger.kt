// Stand-in for the host's debugger API (org.jetbrains.debugger): the VM, its scripts, frames, scopes and evaluation; only the members this project calls.
package org.jetbrains.debugger

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.util.Url
import com.intellij.xdebugger.XDebugSession
import com.intellij.xdebugger.XSourcePosition
import com.intellij.xdebugger.evaluation.XDebuggerEvaluator
import com.intellij.xdebugger.frame.XValue
import org.jetbrains.concurrency.Promise
import org.jetbrains.debugger.sourcemap.SourceMap
import org.jetbrains.debugger.values.Value
import java.util.function.Consumer

interface Vm {
  val scriptManager: ScriptManager

  val evaluateContext: EvaluateContext?
}

interface ScriptManager {
  /** Calls the processor for each script until it returns false. */
  fun forEachScript(scriptProcessor: (Script) -> Boolean)

  fun findScriptByUrl(url: Url): Script?
}

interface Script {
  val url: Url

  val sourceMap: SourceMap?
}

interface EvaluateContext {
  fun evaluate(expression: String, additionalContext: Map<String, Any>?, enableBreak: Boolean, project: Project?): Promise<EvaluateResult>
}

class EvaluateResult(val value: Value, val wasThrown: Boolean = false)

enum class ScopeType { GLOBAL, LOCAL, WITH, CLOSURE, CATCH, LIBRARY, CLASS, INSTANCE, BLOCK, SCRIPT, UNKNOWN }

interface VariablesHost {
  fun clearCaches(): Promise<*>
}

interface Scope {
  val type: ScopeType

  val variablesHost: VariablesHost
}

interface CallFrame {
  val variableScopes: List<Scope>

  val isFromAsyncStack: Boolean
}

interface MemberFilter {
  /** The generated name of a source name, or null where the name is not mapped. */
  fun sourceNameToRaw(name: String): String?
}

/** What the debugger's views are given by the debug process. */
interface DebuggerViewSupport

/** An evaluator whose results come as promises; results reach the host's callback as values of the views. */
abstract class PromiseDebuggerEvaluator(protected val context: VariableContext) : XDebuggerEvaluator() {
  abstract fun evaluate(expression: String, expressionPosition: XSourcePosition?): Promise<EvaluateResult>

  override fun evaluate(expression: String, callback: XEvaluationCallback, expressionPosition: XSourcePosition?) {
    evaluate(expression, expressionPosition)
      .onSuccess { callback.evaluated(EvaluatedValue(it)) }
      .onError { callback.errorOccurred(it.message ?: it.toString()) }
  }

  class EvaluatedValue(val result: EvaluateResult) : XValue()
}

/** Logs the reason a promise of the session was rejected. */
class RejectErrorReporter(private val session: XDebugSession, private val description: String? = null) : Consumer<Throwable> {
  override fun accept(error: Throwable) {
    Logger.getInstance(RejectErrorReporter::class.java).warn((description ?: "Rejected") + " in " + session.project, error)
  }
}
