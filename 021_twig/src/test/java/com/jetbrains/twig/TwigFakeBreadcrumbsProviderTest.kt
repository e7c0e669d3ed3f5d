package com.jetbrains.twig

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.psi.PsiElement
import com.intellij.ui.breadcrumbs.BreadcrumbsProvider
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Test

class TwigFakeBreadcrumbsProviderTest {
  @Test
  fun twigGetsNoBreadcrumbs() {
    // single throws unless exactly one registered provider lists Twig among its languages.
    val provider = ExtensionPointName<BreadcrumbsProvider>("com.intellij.breadcrumbsInfoProvider").extensionList
      .single { TwigLanguage in it.languages }
    // Even a bare element must be rejected, so Twig files get no breadcrumbs.
    assertFalse(provider.acceptElement(object : PsiElement {}))
  }
}
