// Stand-in for the host's promise functions (org.jetbrains.concurrency): only the members this project calls.
package org.jetbrains.concurrency

import com.intellij.openapi.diagnostic.Logger

/** Logs an error unless it is a plain message for the user; true when it was logged. */
fun Logger.errorIfNotMessage(e: Throwable): Boolean {
  if (e is MessageError) return false
  error(e)
  return true
}

fun <T> resolvedPromise(): Promise<T> = Promises.resolvedPromise()
