package com.intellij.cwm.plugin.common

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

/**
 * Must match the bundle's properties path, since keys are checked against it.
 */
private const val BUNDLE = "messages.CodeWithMeCommonBundle"

object CodeWithMeCommonBundle : DynamicBundle(BUNDLE) {
  @JvmStatic
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
