// Stand-in for the host's FrontendApplicationInfo: only the members this project calls.
package com.intellij.frontend

import com.intellij.openapi.util.Key

/** What kind of frontend the application is, kept on the application under the key. */
object FrontendApplicationInfo {
  val frontendTypeDataKey: Key<FrontendType> = Key.create("frontend.type")
}

sealed class FrontendType {
  class RemoteDev(val isLuxSupported: Boolean) : FrontendType()
}
