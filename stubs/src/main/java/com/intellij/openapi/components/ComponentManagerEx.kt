// Stand-in for the host's ComponentManagerEx: only the members this project calls.
package com.intellij.openapi.components

interface ComponentManagerEx : ComponentManager {
  suspend fun <T : Any> getServiceAsync(keyClass: Class<T>): T =
    getService(keyClass) ?: throw IllegalStateException("Service not registered: ${keyClass.name}")
}
