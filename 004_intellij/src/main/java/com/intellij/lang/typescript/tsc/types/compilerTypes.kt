package com.intellij.lang.typescript.tsc.types

import com.intellij.lang.javascript.psi.JSType
import com.intellij.lang.javascript.psi.JSTypeTextBuilder
import com.intellij.lang.javascript.psi.types.JSTypeBaseImpl
import com.intellij.lang.javascript.psi.types.JSTypeSource
import com.intellij.lang.typescript.tsc.gen.ObjectType
import com.intellij.lang.typescript.tsc.gen.Type
import com.intellij.openapi.project.Project
import com.intellij.util.ProcessingContext

/** An object type of the server. */
class TypeScriptCompilerObjectTypeImpl(tscType: ObjectType, project: Project, source: JSTypeSource) :
  TypeScriptCompilerTypeDelegate<ObjectType>(tscType, project, source) {
  /**
   * It is already an IDE type, so no resolving is done.
   */
  override fun asJSType(allowResolve: Boolean): JSType = this
}

/** A generic type with its arguments, kept as written (the arguments are not put into the type). */
class JSGenericTypeImplNoSubstitute(source: JSTypeSource,
                                    val type: JSType,
                                    val arguments: List<JSType>,
                                    private val project: Project,
                                    val tscType: Type) : JSTypeBaseImpl(source) {
  /**
   * Built from the same parts as equivalence; tscType is not part of either.
   */
  override fun hashCodeImpl(): Int = type.hashCode() * 31 + arguments.hashCode()

  /**
   * Arguments are compared with list equals, not isEquivalentTo.
   */
  override fun isEquivalentToWithSameClass(type: JSType, context: ProcessingContext?, allowResolve: Boolean): Boolean =
    type is JSGenericTypeImplNoSubstitute && type.type.isEquivalentTo(this.type, context, allowResolve) && type.arguments == arguments

  /**
   * An empty argument list still prints the brackets, as "Foo<>".
   */
  override fun buildTypeTextImpl(format: JSType.TypeTextFormat, builder: JSTypeTextBuilder) {
    type.buildTypeText(format, builder)
    builder.append("<")
    arguments.forEachIndexed { i, argument ->
      if (i > 0) builder.append(", ")
      argument.buildTypeText(format, builder)
    }
    builder.append(">")
  }
}
