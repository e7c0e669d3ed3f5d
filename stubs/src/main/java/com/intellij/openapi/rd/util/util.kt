// Stand-in for the host's lifetime and rd coroutine helpers (com.intellij.openapi.rd.util): only the members this project calls.
package com.intellij.openapi.rd.util

import com.intellij.codeWithMe.asContextElement
import com.intellij.openapi.application.EDT
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.lifetime as projectLifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.coroutines.launch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch as launchIn

/** Runs the block on the UI thread while the lifetime lasts. */
fun Lifetime.launchOnUi(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.EDT, block = block)

/** The host's coroutine set-up for the protocol's threads: nothing to set up here. */
object RdCoroutineHost {
  fun init() {}
}

/** The project's lifetime: it ends when the project is disposed. */
val Project.lifetime: Lifetime
  get() = projectLifetime

/** Runs the block on a background thread until the lifetime ends. */
fun Lifetime.launchBackground(block: suspend CoroutineScope.() -> Unit): Job = launch(Dispatchers.Default, block = block)

/** Runs the block on a background thread as a child of this scope. */
fun CoroutineScope.launchChildBackground(block: suspend CoroutineScope.() -> Unit): Job = launchIn(Dispatchers.Default, block = block)

/** Computes the value on a background thread as a child of this scope. */
fun <T> CoroutineScope.startChildBackgroundAsync(block: suspend CoroutineScope.() -> T): Deferred<T> = async(Dispatchers.Default, block = block)

/** Computes the value on a background thread until the lifetime ends; the stand-in host shows no progress. */
fun <T> Lifetime.startWithBackgroundProgressAsync(project: Project, title: String, cancellable: Boolean,
                                                  block: suspend CoroutineScope.() -> T): Deferred<T> =
  coroutineScope.async(Dispatchers.Default, block = block)

/** Answers the call in a coroutine of the call's lifetime, keeping the caller's client id. */
fun <TReq, TRes> com.jetbrains.rd.framework.impl.RdCall<TReq, TRes>.setSuspendPreserveClientId(
  handler: suspend (Lifetime, TReq) -> TRes,
) {
  set { lifetime, request ->
    val task = com.jetbrains.rd.framework.impl.RdTask<TRes>()
    val clientId = com.intellij.codeWithMe.ClientId.current
    lifetime.launch(clientId.asContextElement()) { task.set(handler(lifetime, request)) }
    task
  }
}
