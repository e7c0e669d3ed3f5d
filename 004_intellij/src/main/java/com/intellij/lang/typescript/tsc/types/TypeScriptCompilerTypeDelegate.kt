/*
 * Wraps a TypeScript compiler type as an IDE JSType, so that hashing, equivalence and type text
 * all go through the wrapped tsc type. Equivalence first compares the wrapped types directly. If
 * those differ but match in class, flags and, for object types, object flags and symbol name, it
 * asks the type checker whether the two are mutually assignable. The three-valued answer is cached
 * on one delegate of the pair, chosen by a fixed ordering. Type text prefers an alias symbol's
 * declared type, then the converted JS type, and otherwise falls back to "#ClassName".
 */
package com.intellij.lang.typescript.tsc.types

import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.javascript.psi.JSType.TypeTextFormat
import com.intellij.lang.javascript.psi.JSTypeTextBuilder
import com.intellij.lang.javascript.psi.types.JSTypeBaseImpl
import com.intellij.lang.javascript.psi.types.JSTypeSource
import com.intellij.lang.javascript.psi.types.typescript.TypeScriptCompilerType
import com.intellij.lang.typescript.tsc.TypeScriptCompilerServiceStatisticsCollector
import com.intellij.lang.typescript.tsc.TypeScriptCompilerSymbolTypeBuilder
import com.intellij.lang.typescript.tsc.TypeScriptCompilerTypeConverter
import com.intellij.lang.typescript.tsc.gen.ObjectType
import com.intellij.lang.typescript.tsc.gen.Type
import com.intellij.lang.typescript.tsc.gen.TypeFlagsValues
import com.intellij.lang.typescript.tsc.gen.getIdeTypeCheckerContext
import com.intellij.lang.typescript.tsc.gen.intersects
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.util.ProcessingContext
import com.intellij.util.ThreeState
import com.intellij.util.application
import com.intellij.util.containers.ContainerUtil
import java.util.concurrent.ConcurrentMap

abstract class TypeScriptCompilerTypeDelegate<out T : Type>(
  val tscType: T,
  protected val project: Project,
  source: JSTypeSource,
) : JSTypeBaseImpl(source), TypeScriptCompilerType {
  /**
   * Hashes only the wrapped type, which matches isEquivalentToWithSameClass comparing wrapped
   * types for equality.
   */
  override fun hashCodeImpl(): Int {
    return tscType.hashCode()
  }

  override fun isEquivalentTo(
    type: JSType?,
    processingContext: ProcessingContext?,
    allowResolve: Boolean,
  ): Boolean {
    if (type is TypeScriptCompilerTypeDelegate<*>) {
      // Tries plain equality of the wrapped types first, with resolving turned off.
      return if (isEquivalentToWithSameClass(type, processingContext, false)) {
        true
      }
      else if (canBeEquivalentByFlagsAndNames(type.tscType)) {
        // Ordering the pair makes (a, b) and (b, a) read and write the same cache map under the
        // same key, so the checker is asked once per pair.
        val (type1, type2) = orderTypes(this, type)
        val cached = type1.myMutuallyAssignableCache[type2.tscType]
        val result = if (cached != null) {
          getStatsService().mutuallyAssignableCacheUsed()
          cached
        }
        else {
          val isEquivalentByTsc = getIdeTypeCheckerContext(this.tscType).service.typeEvaluationSupport
            .areTypesMutuallyAssignable(this.tscType, type.tscType)
          if (isEquivalentByTsc != null) {
            getStatsService().mutuallyAssignableInvokedWithNonNullResult()
          }
          else {
            getStatsService().mutuallyAssignableInvokedWithNullResult()
          }
          // A null answer is stored as UNSURE, so it is cached and the checker is not asked again.
          // Only YES returns true here; NO and UNSURE fall through to the base comparison.
          val newValue = when (isEquivalentByTsc) {
            true -> ThreeState.YES
            false -> ThreeState.NO
            null -> ThreeState.UNSURE
          }
          type1.myMutuallyAssignableCache[type2.tscType] = newValue
          newValue
        }
        if (result == ThreeState.YES) {
          return true
        }
        super.isEquivalentTo(type, processingContext, allowResolve)
      }
      else {
        super.isEquivalentTo(type, processingContext, allowResolve)
      }
    }
    // Types that are not tsc delegates are compared only by the base implementation.
    return super.isEquivalentTo(type, processingContext, allowResolve)
  }

  /**
   * Cheap filter run before the checker call; types differing in runtime class or flags are never
   * sent to it. Types with the object flag are treated as ObjectType so their object flags and
   * symbol names can be compared.
   */
  private fun canBeEquivalentByFlagsAndNames(otherTsc: Type): Boolean {
    if (this.tscType::class.java.name != otherTsc::class.java.name) return false
    if (this.tscType.flags != otherTsc.flags) return false
    if (this.tscType.flags.intersects(TypeFlagsValues.`object`)) {
      if ((this.tscType as ObjectType).objectFlags != (otherTsc as ObjectType).objectFlags) return false
      if (this.tscType.symbol?.escapedName != otherTsc.symbol?.escapedName) return false
    }
    return true
  }

  /**
   * Compares project id first, then type checker id, then tsc type id. For example, project ids 3
   * and 5 put the delegate from project 3 first whatever the argument order. If all three keys
   * tie, the argument order is kept.
   */
  private fun orderTypes(
    type1: TypeScriptCompilerTypeDelegate<*>,
    type2: TypeScriptCompilerTypeDelegate<*>,
  ): Pair<TypeScriptCompilerTypeDelegate<*>, TypeScriptCompilerTypeDelegate<*>> {
    val t1 = type1.tscType
    val t2 = type2.tscType
    orderBy(type1, type2,
            getIdeTypeCheckerContext(t1).ideProjectId,
            getIdeTypeCheckerContext(t2).ideProjectId)?.let { return it }
    orderBy(type1, type2,
            getIdeTypeCheckerContext(t1).ideTypeCheckerId,
            getIdeTypeCheckerContext(t2).ideTypeCheckerId)?.let { return it }
    orderBy(type1, type2, t1.id, t2.id)?.let { return it }
    return type1 to type2
  }

  private fun getStatsService(): TypeScriptCompilerServiceStatisticsCollector = application.service()

  companion object {
    // Returns null on a tie so that the caller moves on to the next key.
    private fun orderBy(
      type1: TypeScriptCompilerTypeDelegate<*>,
      type2: TypeScriptCompilerTypeDelegate<*>,
      n1: Int,
      n2: Int,
    ): Pair<TypeScriptCompilerTypeDelegate<*>, TypeScriptCompilerTypeDelegate<*>>? {
      return if (n1 < n2) type1 to type2
      else if (n2 < n1) type2 to type1
      else null
    }
  }

  // mutual assignability results, keyed by the other tsc type
  private val myMutuallyAssignableCache: ConcurrentMap<Type, ThreeState> = ContainerUtil.createConcurrentSoftMap()

  /**
   * Assumes the caller passes a delegate; two delegates count as equal when their wrapped tsc
   * types are equal.
   */
  override fun isEquivalentToWithSameClass(type: JSType, context: ProcessingContext?, allowResolve: Boolean): Boolean {
    return tscType == (type as TypeScriptCompilerTypeDelegate<*>).tscType
  }

  override fun buildTypeTextImpl(format: TypeTextFormat, builder: JSTypeTextBuilder) {
    // SIMPLE text is only "#" plus the runtime class name, without resolving any alias or
    // converted type.
    if (format == TypeTextFormat.SIMPLE) {
      builder.append("#" + this::class.simpleName)
      return
    }
    if (buildAliasedTypeText(format, builder)) {
      return
    }
    // A converted type that is itself a delegate is not rendered through; the class-name form is
    // written instead.
    val asJSType = asJSType(true)
    if (asJSType is JSTypeBaseImpl && asJSType !is TypeScriptCompilerTypeDelegate<*>) {
      asJSType.buildTypeText(format, builder)
    }
    else {
      builder.append("#" + this::class.simpleName)
    }
  }

  /**
   * Returns true only when it has written text. SIMPLE format, a missing alias symbol or no type
   * built from its declarations all return false.
   */
  protected fun buildAliasedTypeText(format: TypeTextFormat, builder: JSTypeTextBuilder): Boolean {
    if (format == TypeTextFormat.SIMPLE) return false
    val type = tscType.aliasSymbol?.let { aliasSymbol ->
      project.service<TypeScriptCompilerSymbolTypeBuilder>().buildTypeFromDeclarations(aliasSymbol, true)
    }
    if (type != null) {
      val converter = project.service<TypeScriptCompilerTypeConverter>()
      val typeArguments: List<JSType>? = tscType.aliasTypeArguments?.let { converter.convertTypeArguments(it) }
      // Only non-empty alias type arguments produce a generic wrapper; otherwise the alias's own
      // type is rendered unchanged.
      val aliasType = if (!typeArguments.isNullOrEmpty()) {
        JSGenericTypeImplNoSubstitute(source, type, typeArguments, project, tscType)
      }
      else type
      aliasType.buildTypeText(format, builder)
      return true
    }
    return false
  }
}
