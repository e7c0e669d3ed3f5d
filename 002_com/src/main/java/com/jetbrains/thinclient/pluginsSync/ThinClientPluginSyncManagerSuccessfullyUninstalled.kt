/*
 * Runs one remote uninstall call for a plugin descriptor as a suspending function of a progress
 * scope, returning the call's Boolean reply. invoke builds a fresh instance through create and
 * starts it with a Unit result, and invokeSuspend advances label from 0 to 1 across the one
 * suspension.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel
import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlin.coroutines.jvm.internal.SuspendLambda
import kotlin.jvm.functions.Function2

internal class ThinClientPluginSyncManagerSuccessfullyUninstalled(private val uninstall: RdCall<PluginDescriptorModel, Boolean>,
                                                                  private val plugin: PluginDescriptorModel,
                                                                  completion: Continuation<Any?>?) :
  SuspendLambda(2, completion), Function2<ProgressCoroutineScope, Continuation<in Boolean>, Any?> {

  /**
   * 0 before the uninstall call starts, 1 after; any other value throws.
   */
  private var label = 0

  companion object {
    private const val errorMessage = ""
  }

  override fun invoke(p1: ProgressCoroutineScope, p2: Continuation<in Boolean>): Any? {
    return (create(p1, p2) as ThinClientPluginSyncManagerSuccessfullyUninstalled).invokeSuspend(Result.success(Unit))
  }

  public override fun invokeSuspend(result: Result<Any?>): Any? {
    when (label) {
      0 -> {
        result.getOrThrow()
        label = 1
        // Either returns the call's result at once or suspends; the result then resumes this continuation in state 1
        return suspend { uninstall.startSuspending(plugin) }.startCoroutineUninterceptedOrReturn(this)
      }
      1 -> {
        // Rethrows a failed call; otherwise hands its value back to the completion.
        result.getOrThrow()
        return result.getOrNull()
      }
      else -> throw IllegalStateException(errorMessage)
    }
  }

  override fun create(value: Any?, completion: Continuation<*>): Continuation<Unit> {
    // The scope argument is not kept, so each run gets its own label starting at 0.
    return ThinClientPluginSyncManagerSuccessfullyUninstalled(
      uninstall,
      plugin,
      completion as Continuation<Any?>)
  }
}
