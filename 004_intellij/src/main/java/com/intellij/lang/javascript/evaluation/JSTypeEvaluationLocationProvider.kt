/*
 * Keeps a per-thread record of the PSI element that type evaluation runs for, plus a
 * gist-calculation flag, so code deeper in the call stack can read that location and its tsconfig.
 * Callers wrap work in withTypeEvaluationLocation, which installs state only when none is set and
 * clears it afterwards, so the outermost location wins. withGistCalculation instead always
 * replaces the state and restores the previous one on exit. The nested service forwards Java
 * Supplier and Runnable calls to the same logic.
 */
package com.intellij.lang.javascript.evaluation

import com.intellij.lang.typescript.tsconfig.TypeScriptConfig
import com.intellij.lang.typescript.tsconfig.TypeScriptConfigUtil
import com.intellij.psi.PsiElement
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import java.util.function.Supplier
import kotlin.LazyThreadSafetyMode

object JSTypeEvaluationLocationProvider {
  private data class State(
    val location: PsiElement?,
    val calculatingGists: Boolean,
  ) {
    /**
     * Resolved on first read and then kept for this State; PUBLICATION lets racing threads compute
     * it but keeps one result.
     */
    val tsConfig by lazy(LazyThreadSafetyMode.PUBLICATION) {
      TypeScriptConfigUtil.getConfigForPsiFile(location?.containingFile)
    }
  }

  @JvmStatic
  fun <T> withTypeEvaluationLocation(location: PsiElement?, supplier: () -> T): T =
    if (location == null) supplier()
    else {
      val currentState = evaluationLocation.get()
      // Only the outermost call installs a State; nested calls keep seeing it, even when they pass
      // a different location.
      if (currentState == null)
        evaluationLocation.set(State(location, false))
      try {
        supplier()
      }
      finally {
        // Only the call that installed the state removes it, so inner calls leave the outer
        // location in place.
        if (currentState == null)
          evaluationLocation.remove()
      }
    }

  @JvmStatic
  fun withTypeEvaluationLocation(location: PsiElement?, runnable: Runnable): Unit =
    if (location == null) runnable.run()
    else {
      val currentState = evaluationLocation.get()
      if (currentState == null)
        evaluationLocation.set(State(location, false))
      try {
        runnable.run()
      }
      finally {
        if (currentState == null)
          evaluationLocation.remove()
      }
    }

  @JvmStatic
  fun withGistCalculation(location: PsiElement?, runnable: Runnable) {
    val currentState = evaluationLocation.get()
    // Set even when location is null, replacing any current state until the finally block restores
    // it.
    evaluationLocation.set(State(location, true))
    try {
      runnable.run()
    }
    finally {
      if (currentState == null)
        evaluationLocation.remove()
      else
        evaluationLocation.set(currentState)
    }
  }

  fun <T> getCachedValueOnCurrentTsConfig(location: PsiElement, provider: CachedValueProvider<T>): T {
    val file = location.containingFile
    return withTypeEvaluationLocation(file) {
      // cache on the tsconfig file when one is found, otherwise on the file itself
      val dataHolder = typeEvaluationConfig?.configFile?.let { file.manager.findFile(it) } ?: file
      CachedValuesManager.getManager(location.project).getCachedValue(dataHolder, provider)
    }
  }

  @JvmStatic
  val typeEvaluationLocation: PsiElement?
    get() = evaluationLocation.get()?.location

  @JvmStatic
  val typeEvaluationConfig: TypeScriptConfig?
    get() = evaluationLocation.get()?.tsConfig

  @JvmStatic
  val isCalculatingGists: Boolean
    get() = evaluationLocation.get()?.calculatingGists ?: false

  private val evaluationLocation = ThreadLocal<State>()

  class JSTypeEvaluationLocationProviderFacadeServiceImpl : JSTypeEvaluationLocationProviderFacade.Service {
    override fun <T : Any?> withTypeEvaluationLocation(location: PsiElement?, supplier: Supplier<T>): T =
      JSTypeEvaluationLocationProvider.withTypeEvaluationLocation(location) { supplier.get() }

    override fun withTypeEvaluationLocation(location: PsiElement?, runnable: Runnable) {
      JSTypeEvaluationLocationProvider.withTypeEvaluationLocation(location) { runnable.run() }
    }
  }
}
