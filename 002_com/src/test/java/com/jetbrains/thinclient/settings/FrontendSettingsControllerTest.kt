package com.jetbrains.thinclient.settings

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.application.ApplicationManager
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class FrontendSettingsControllerTest {
  @Test
  fun `the application's registered controller keeps its settings in the application's storage`() {
    val registry = PluginRegistry.getInstance()
    // single fails when the controller is registered twice or not at all, so the registration is
    // checked to be unique too.
    val entry = registry.extensions("com.intellij.settingsController").single { it.implementationClass() == FrontendSettingsController::class.java.name }
    val controller = registry.extensionInstance(entry) as FrontendSettingsController
    assertSame(ApplicationManager.getApplication().getService(FrontendSettingsStorageService::class.java), controller.storageService)
  }
}
