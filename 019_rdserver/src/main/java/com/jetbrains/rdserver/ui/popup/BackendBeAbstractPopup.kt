package com.jetbrains.rdserver.ui.popup

import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.LightweightWindowEvent
import com.jetbrains.rdserver.ui.popup.settings.BeListPopupContentProvider
import com.jetbrains.rdserver.ui.popup.settings.BePopupSettings

/** A popup shown on a client from its builder's settings, with the content its provider gives. */
class BackendBeAbstractPopup<T>(
  private val settings: BePopupSettings,
  private var contentProvider: BeListPopupContentProvider<T>,
) : JBPopup {
  /**
   * The new provider adjusts the settings this popup already holds; whatever the previous provider
   * set stays unless overwritten.
   */
  fun setPopupContentProvider(provider: BeListPopupContentProvider<T>) {
    contentProvider = provider
    provider.modifySettings(settings)
  }

  /** Closes the popup unless its cancel callback refuses, and tells its listeners. */
  override fun cancel() {
    // Only an explicit false from the callback keeps the popup open; with no callback it always
    // closes.
    if (settings.cancelCallback?.compute() == false) return
    val event = LightweightWindowEvent(this)
    // Null entries in the listener list are skipped.
    settings.popupListeners.forEach { it?.onClosed(event) }
  }
}
