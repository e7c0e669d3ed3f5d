package com.jetbrains.thinclient

import com.intellij.DynamicBundle
import org.jetbrains.annotations.PropertyKey

/**
 * Must match the bundle's properties path, since message keys are checked against it.
 */
private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

object PlatformFrontendSplitBundle : DynamicBundle(BUNDLE) {
  @JvmStatic
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
