package com.intellij.javascript.debugger

import com.intellij.openapi.project.Project
import com.intellij.xdebugger.XDebugSession
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import org.jetbrains.debugger.CallFrame
import org.jetbrains.debugger.EvaluateContext
import org.jetbrains.debugger.EvaluateResult
import org.jetbrains.debugger.MemberFilter
import org.jetbrains.debugger.Scope
import org.jetbrains.debugger.ScopeType
import org.jetbrains.debugger.VariablesHost
import org.jetbrains.debugger.Vm
import org.jetbrains.debugger.connection.VmConnection
import org.jetbrains.debugger.frame.CallFrameView
import org.jetbrains.debugger.values.Value
import org.jetbrains.debugger.values.ValueType
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.lang.reflect.Proxy
import java.util.concurrent.CompletableFuture
import java.util.concurrent.TimeUnit

class ChromeEvaluatorTest {
  private class TextValue(override val valueString: String?) : Value {
    override val type = ValueType.STRING
  }

  /** Evaluates by echoing the expression it is sent; throws for "boom". */
  private val sent = ArrayList<String>()
  private val evaluateContext = object : EvaluateContext {
    override fun evaluate(expression: String, additionalContext: Map<String, Any>?, enableBreak: Boolean, project: Project?): Promise<EvaluateResult> {
      sent.add(expression)
      return Promises.resolvedPromise(EvaluateResult(TextValue("value of $expression"), wasThrown = expression == "boom"))
    }
  }

  private fun frame(fromAsyncStack: Boolean): CallFrameView {
    val session = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(XDebugSession::class.java)) { _, _, _ -> null } as XDebugSession
    val connection = object : VmConnection<Vm>() { override val vm: Vm? = null }
    val process = object : JavaScriptDebugProcess<VmConnection<Vm>>(session, connection) {
      override fun getFinder(): ScriptFileFinder = object : ScriptFileFinder { override fun getRemoteUrls(file: com.intellij.openapi.vfs.VirtualFile) = emptyList<com.intellij.util.Url>() }
    }
    val localScope = object : Scope {
      override val type = ScopeType.LOCAL
      override val variablesHost = object : VariablesHost { override fun clearCaches(): Promise<*> = Promises.resolvedPromise<Any>() }
    }
    val callFrame = object : CallFrame {
      override val variableScopes = listOf(localScope)
      override val isFromAsyncStack = fromAsyncStack
    }
    return object : CallFrameView(callFrame, process, null) {
      override fun getEvaluateContext(): EvaluateContext = this@ChromeEvaluatorTest.evaluateContext
      // The source name "count" was renamed "c" in the generated script.
      override fun getMemberFilter(scope: Scope): Promise<MemberFilter> = Promises.resolvedPromise(object : MemberFilter {
        override fun sourceNameToRaw(name: String) = if (name == "count") "c" else null
      })
    }
  }

  private fun <T> Promise<T>.await(): T {
    val future = CompletableFuture<T>()
    onSuccess { future.complete(it) }.onError { future.completeExceptionally(it) }
    return future.get(5, TimeUnit.SECONDS)
  }

  @Test
  fun evaluatesInThePausedFrameUnderTheGeneratedName() {
    val evaluator = ChromeEvaluator(frame(fromAsyncStack = false))
    assertEquals("value of c", evaluator.evaluate("count", null).await().value.valueString)
    assertEquals("value of total", evaluator.evaluate("total", null).await().value.valueString)
    assertEquals(listOf("c", "total"), sent)
  }

  @Test
  fun rejectsThrownResultsAndAsyncFrames() {
    val thrown = runCatching { ChromeEvaluator(frame(fromAsyncStack = false)).evaluate("boom", null).await() }
    assertEquals("value of boom", thrown.exceptionOrNull()?.cause?.message)
    val async = runCatching { ChromeEvaluator(frame(fromAsyncStack = true)).evaluate("count", null).await() }
    assertTrue(async.exceptionOrNull()?.cause?.message!!.contains("async"))
  }

  @Test
  fun sendsNothingToTheVmForAnAsyncFrame() {
    runCatching { ChromeEvaluator(frame(fromAsyncStack = true)).evaluate("count", null).await() }
    assertEquals(emptyList<String>(), sent)
  }
}
