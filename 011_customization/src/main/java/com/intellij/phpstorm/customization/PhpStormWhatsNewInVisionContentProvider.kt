/*
 * Supplies What's New content by pointing the vision provider at a bundled JSON resource.
 */
package com.intellij.phpstorm.customization

import com.intellij.platform.whatsNew.ContentSource
import com.intellij.platform.whatsNew.ResourceContentSource
import com.intellij.platform.whatsNew.WhatsNewInVisionContentProvider

@Suppress("unused")
internal class PhpStormWhatsNewInVisionContentProvider : WhatsNewInVisionContentProvider() {
  override fun getResource(): ContentSource {
    // This class's own loader, so the relative path resolves among the resources packaged
    // alongside this class.
    val classLoader = PhpStormWhatsNewInVisionContentProvider::class.java.classLoader
    return ResourceContentSource(classLoader, "whatsNew/phpstorm2024.3.2.json")
  }
}
