package com.intellij.lang.javascript.service

import io.opentelemetry.api.GlobalOpenTelemetry
import io.opentelemetry.api.trace.Span
import io.opentelemetry.api.trace.Tracer
import io.opentelemetry.context.Context

/**
 * A getter, so the tracer is fetched from whatever GlobalOpenTelemetry is set at each use.
 */
private val tracer: Tracer get() = GlobalOpenTelemetry.getTracer("JavaScriptLanguageService")

/** The span of a service process's whole life. */
fun createServerLifecycleSpanIfNeeded(serviceClass: Class<*>, name: String): Span? =
  tracer.spanBuilder(name).setAttribute("service", serviceClass.simpleName).startSpan()

/** Runs the block in a span of the name, a child of the parent span where one is given. */
inline fun <T> withServiceTraceSpan(name: String, parent: Span? = null, block: () -> T): T {
  val span = startServiceSpan(name, parent)
  try {
    // The scope closes before the span ends, restoring the earlier context. The finally ends the
    // span even when the block throws.
    span.makeCurrent().use { return block() }
  }
  finally {
    span.end()
  }
}

/** Runs the block in a span of the name, with the service that runs it. */
inline fun <T> withServiceTraceSpan(service: Any, name: String, parent: Span? = null, block: () -> T): T =
  withServiceTraceSpan(service.javaClass.simpleName + "." + name, parent, block)

fun startServiceSpan(name: String, parent: Span?): Span {
  val builder = tracer.spanBuilder(name)
  // Without a parent, the span takes its parent from the current context.
  if (parent != null) builder.setParent(Context.current().with(parent))
  return builder.startSpan()
}
