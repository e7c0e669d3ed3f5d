// Stand-in for the host's PSI functions (com.intellij.psi): only the members this project calls.
package com.intellij.psi

private class ElementPointer<E : PsiElement>(private val element: E) : SmartPsiElementPointer<E> {
  /**
   * Gives null once the element is invalid; IntelliJ's pointers find it again after edits.
   */
  override fun getElement(): E? = element.takeIf { it.isValid }

  override fun equals(other: Any?): Boolean = other is ElementPointer<*> && other.element == element

  override fun hashCode(): Int = element.hashCode()
}

fun <E : PsiElement> E.createSmartPointer(): SmartPsiElementPointer<E> = ElementPointer(this)
