// Stand-in for the host's documentation API (DocumentationTarget, DocumentationResult, LinkResolveResult): only the members this project calls.
package com.intellij.platform.backend.documentation

import com.intellij.model.Pointer
import com.intellij.platform.backend.presentation.TargetPresentation

/** Something the documentation popup can show. */
interface DocumentationTarget {
  fun createPointer(): Pointer<out DocumentationTarget>

  fun computePresentation(): TargetPresentation

  fun computeDocumentation(): DocumentationResult? = null
}

/** The documentation of a target, now or later. */
sealed interface DocumentationResult {
  interface Documentation : DocumentationResult

  /** Documentation as HTML. */
  class Html(val html: String) : Documentation

  /** Documentation computed later by the supplier (none where it gives null). */
  class Async(val supplier: suspend () -> Documentation?) : DocumentationResult

  companion object {
    @JvmStatic
    fun documentation(html: String): Documentation = Html(html)

    @JvmStatic
    fun asyncDocumentation(supplier: suspend () -> Documentation?): DocumentationResult = Async(supplier)
  }
}

/** Where a link in documentation leads. */
interface LinkResolveResult {
  class Target(val target: DocumentationTarget) : LinkResolveResult

  companion object {
    @JvmStatic
    fun resolvedTarget(target: DocumentationTarget): LinkResolveResult = Target(target)
  }
}
