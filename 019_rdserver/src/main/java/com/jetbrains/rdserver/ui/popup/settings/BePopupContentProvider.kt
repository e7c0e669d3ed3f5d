package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.util.registry.Registry

/** Gives a popup's content to a client and sets the popup's settings from it. */
interface BePopupContentProvider {
  /**
   * Called when this provider becomes a popup's content, so it can adjust that popup's settings.
   */
  fun modifySettings(settings: BePopupSettings)

  companion object {
    /** Whether popups go to clients as their models, which then draw them in their own theme (registry key rdserver.be.popups). */
    fun isEnabled(): Boolean = Registry.`is`("rdserver.be.popups")
  }
}
