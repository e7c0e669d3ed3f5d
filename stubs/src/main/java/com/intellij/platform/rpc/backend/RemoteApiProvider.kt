// Stand-in for the host's RemoteApiProvider (split-mode RPC registration): only the members this project calls.
package com.intellij.platform.rpc.backend

import com.intellij.openapi.extensions.ExtensionPointName

/** Hands the host the implementations of RPC interfaces that the backend serves to the frontend. */
interface RemoteApiProvider {
  fun Sink.remoteApis()

  interface Sink {
    fun <T : Any> remoteApi(api: Class<T>, implementation: () -> T)
  }

  companion object {
    val EP_NAME: ExtensionPointName<RemoteApiProvider> = ExtensionPointName("com.intellij.platform.rpc.remoteApiProvider")
  }
}
