package com.intellij.phpstorm.customization

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.platform.whatsNew.WhatsNewInVisionContentProvider
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class PhpStormWhatsNewInVisionContentProviderTest {
  @Test
  fun registeredProviderReadsItsJsonResource() {
    val provider = ExtensionPointName<WhatsNewInVisionContentProvider>("com.intellij.whatsNewInVisionContentProvider")
      .extensionList.single()
    val source = provider.getResource()
    assertTrue(source.isAvailable)
    // The resource text is expected to be a JSON object.
    assertTrue(source.content.trim().startsWith("{"))
  }
}
