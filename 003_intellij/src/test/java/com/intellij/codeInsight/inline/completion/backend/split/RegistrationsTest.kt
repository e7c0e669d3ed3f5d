package com.intellij.codeInsight.inline.completion.backend.split

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.platform.rpc.backend.RemoteApiProvider
import com.intellij.codeInsight.inline.completion.split.BackendInlineCompletionRemoteApi
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class RegistrationsTest {
  @Test
  fun `the inline completion API provider is registered and loads`() {
    val entries = PluginRegistry.getInstance().extensions(RemoteApiProvider.EP_NAME.name)
    val names = entries.map { it.implementationClass() }
    assertTrue("com.intellij.codeInsight.inline.completion.backend.split.BackendInlineCompletionRemoteApiProvider" in names, names.toString())
    for (entry in entries) {
      // Loads the class without initializing it, so only its presence and its type are checked
      // here.
      val type = Class.forName(entry.implementationClass(), false, javaClass.classLoader)
      assertTrue(RemoteApiProvider::class.java.isAssignableFrom(type), type.name)
    }
    val served = mutableListOf<Class<*>>()
    // Only records which API classes are served; the implementations are never created.
    val sink = object : RemoteApiProvider.Sink {
      override fun <T : Any> remoteApi(api: Class<T>, implementation: () -> T) {
        served.add(api)
      }
    }
    for (provider in RemoteApiProvider.EP_NAME.extensionList) with(provider) { sink.remoteApis() }
    // An exact list: across all registered providers, this one API and nothing else is served.
    assertEquals(listOf(BackendInlineCompletionRemoteApi::class.java), served)
  }
}
