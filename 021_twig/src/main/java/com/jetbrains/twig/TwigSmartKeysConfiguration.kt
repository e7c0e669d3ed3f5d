package com.jetbrains.twig

import com.intellij.openapi.components.service

/** The Twig editor's smart-key switches, one instance per application. */
class TwigSmartKeysConfiguration {
  var isSyncDelimiterEditing: Boolean = true
  var isClosingDelimiterAutoInsertion: Boolean = true

  companion object {
    @JvmStatic
    fun getInstance(): TwigSmartKeysConfiguration = service()
  }
}
