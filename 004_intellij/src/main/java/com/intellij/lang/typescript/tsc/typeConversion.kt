package com.intellij.lang.typescript.tsc

import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.javascript.psi.types.JSTypeSource
import com.intellij.lang.typescript.tsc.gen.ObjectType
import com.intellij.lang.typescript.tsc.gen.Symbol
import com.intellij.lang.typescript.tsc.gen.TscTypeChecker
import com.intellij.lang.typescript.tsc.gen.Type
import com.intellij.lang.typescript.tsc.types.TypeScriptCompilerObjectTypeImpl
import com.intellij.openapi.components.Service
import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/** What came over from the server: its type checkers, and the IDE types made of its types. */
class TypeScriptCompilerTransferredData {
  /**
   * Keyed by the pair (ideProjectId, ideTypeCheckerId).
   */
  private val checkers = ConcurrentHashMap<Pair<Int, Int>, TscTypeChecker>()
  /**
   * Type classes do not override equals, so keys match by identity.
   */
  private val jsTypes = ConcurrentHashMap<Type, JSType>()

  fun getOrCreateChecker(ideProjectId: Int, ideTypeCheckerId: Int): TscTypeChecker =
    checkers.computeIfAbsent(ideProjectId to ideTypeCheckerId) { TscTypeChecker(ideProjectId, ideTypeCheckerId) }

  fun getJSType(type: Type): JSType? = jsTypes[type]

  fun putJSType(type: Type, jsType: JSType) {
    jsTypes[type] = jsType
  }

  /**
   * Both maps are cleared together, so no converted type outlives its checker.
   */
  fun dropCaches() {
    checkers.clear()
    jsTypes.clear()
  }
}

/** Turns the server's types into IDE types: object types are wrapped as they are; other kinds have no IDE form here. */
@Service(Service.Level.PROJECT)
class TypeScriptCompilerTypeConverter(private val project: Project) {
  /**
   * Each call makes a new wrapper; reuse goes through putJSType and getJSType.
   */
  fun toJSType(type: Type): JSType? =
    if (type is ObjectType) TypeScriptCompilerObjectTypeImpl(type, project, JSTypeSource.EMPTY_TS) else null

  /**
   * Arguments that are not object types are dropped, so later arguments move to earlier positions.
   */
  fun convertTypeArguments(types: List<Type>): List<JSType> = types.mapNotNull(::toJSType)
}

/** Builds a symbol's type from its declarations' PSI, which the stand-in host does not have for server files: none is built. */
@Service(Service.Level.PROJECT)
class TypeScriptCompilerSymbolTypeBuilder(private val project: Project) {
  /**
   * Always null.
   */
  fun buildTypeFromDeclarations(symbol: Symbol, isAlias: Boolean): JSType? = null
}

/** Counts type conversions and mutual-assignability checks. */
@Service(Service.Level.APP)
class TypeScriptCompilerServiceStatisticsCollector {
  val convertedTypes: AtomicLong = AtomicLong()
  val failedConversions: AtomicLong = AtomicLong()
  val cacheUses: AtomicLong = AtomicLong()
  val answeredChecks: AtomicLong = AtomicLong()
  val unansweredChecks: AtomicLong = AtomicLong()

  /**
   * A null jsType counts as a failed conversion.
   */
  fun typeConverted(flags: Int, jsType: JSType?) {
    (if (jsType != null) convertedTypes else failedConversions).incrementAndGet()
  }

  fun mutuallyAssignableCacheUsed() {
    cacheUses.incrementAndGet()
  }

  fun mutuallyAssignableInvokedWithNonNullResult() {
    answeredChecks.incrementAndGet()
  }

  fun mutuallyAssignableInvokedWithNullResult() {
    unansweredChecks.incrementAndGet()
  }
}
