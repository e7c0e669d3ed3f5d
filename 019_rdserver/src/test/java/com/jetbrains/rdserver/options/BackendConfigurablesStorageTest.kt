package com.jetbrains.rdserver.options

import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class BackendConfigurablesStorageTest {
  @Test
  fun `a registered settings page is listed under its id`() {
    val storage = BackendConfigurablesStorage(null)
    // The lookup is nullable. A page that is not found fails the comparison as null.
    assertEquals("com.jetbrains.twig.TwigSmartKeysConfigurable", storage.getConfigurable("editor.preferences.twigOptions")?.javaClass?.name)
  }
}
