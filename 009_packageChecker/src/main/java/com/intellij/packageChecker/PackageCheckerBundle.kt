package com.intellij.packageChecker

import org.jetbrains.annotations.PropertyKey
import java.text.MessageFormat
import java.util.ResourceBundle

private const val BUNDLE = "messages.PackageCheckerBundle"

object PackageCheckerBundle {
  /**
   * Locale.ROOT loads the base bundle whatever the default locale is. It is loaded on the first
   * message.
   */
  private val bundle: ResourceBundle by lazy { ResourceBundle.getBundle(BUNDLE, java.util.Locale.ROOT, PackageCheckerBundle::class.java.classLoader) }

  @JvmStatic
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String =
    MessageFormat.format(bundle.getString(key), *params)
}
