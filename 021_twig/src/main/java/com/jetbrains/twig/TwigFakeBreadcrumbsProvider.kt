/*
 * Registers a Twig breadcrumbs provider that rejects every element, so this provider yields no
 * crumbs for Twig.
 */
package com.jetbrains.twig

import com.intellij.lang.Language
import com.intellij.psi.PsiElement
import com.intellij.ui.breadcrumbs.BreadcrumbsProvider

/**
 * Disable breadcrumbs for Twig.
 */
class TwigFakeBreadcrumbsProvider : BreadcrumbsProvider {
    override fun getLanguages(): Array<Language> = arrayOf(TwigLanguage)
    /**
     * Rejecting everything leaves the empty label below unused by this provider.
     */
    override fun acceptElement(element: PsiElement): Boolean = false
    override fun getElementInfo(element: PsiElement): String = ""
}
