package com.intellij.packageChecker.model

import com.intellij.openapi.components.service
import com.intellij.openapi.util.registry.Registry

/** The notice of the vulnerability data's source, shown under each report. */
class RemoteConfigService {
  /**
   * Wrapped in `<small>` because getCopyright defaults to HTML; empty rather than null when no
   * notice is set.
   */
  val copyrightOrEmpty: String
    get() = getCopyright() ?: ""

  /** Null when no notice is set; [html] wraps it for the HTML views. */
  fun getCopyright(html: Boolean = true): String? {
    // A blank registry value counts as no notice, so whitespace is never wrapped in tags.
    val copyright = Registry.stringValue(COPYRIGHT_KEY).takeIf { it.isNotBlank() } ?: return null
    return if (html) "<small>$copyright</small>" else copyright
  }

  companion object {
    const val COPYRIGHT_KEY = "packageChecker.copyright"

    fun getInstance(): RemoteConfigService = service()
  }
}
