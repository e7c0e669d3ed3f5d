// Stand-in for the host's IO functions (com.intellij.util.io): only the members this project calls.
package com.intellij.util.io

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runInterruptible
import java.util.concurrent.CompletableFuture
import java.util.concurrent.Future
import kotlinx.coroutines.future.await as awaitCompletable

/** Suspends until the future is done and gives its value. */
suspend fun <T> Future<T>.await(): T =
  if (this is CompletableFuture<T>) awaitCompletable() else runInterruptible(Dispatchers.IO) { get() }
