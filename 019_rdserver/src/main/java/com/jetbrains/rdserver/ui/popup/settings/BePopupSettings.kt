/*
 * Holds the options a popup builder collects for one client session in plain mutable properties
 * that start at defaults. Callers overwrite only what they need. The one collection is a list that
 * is extended in place.
 */
package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.ui.popup.JBPopup
import com.intellij.openapi.ui.popup.JBPopupListener
import com.intellij.openapi.util.Computable
import com.intellij.ui.ActiveComponent
import com.intellij.util.Processor
import java.awt.Component
import java.awt.Dimension
import javax.swing.JComponent

private val logger: Logger = Logger.getInstance(BePopupSettings::class.java)

/** The settings of a popup shown on a client, as its builder gathers them. */
class BePopupSettings(val session: ClientAppSession) {
  var title: String? = null
  var adText: String? = null
  var footer: JComponent? = null
  var pinCallback: Processor<in JBPopup>? = null
  var requestFocus: Boolean = true
  var isResizable: Boolean = false
  var isMovable: Boolean = false
  var dimensionServiceKey: String? = null
  var useKeyForXYLocation: Boolean = false
  var leftToolbarComponent: Component? = null
  var rightToolbarComponent: ActiveComponent? = null
  var isModal: Boolean = false
  var minimumSize: Dimension? = null
  var isCancelKeyEnabled: Boolean = true
  // Null means no callback is set.
  var cancelCallback: Computable<Boolean>? = null
  var isCancelOnClickOutside: Boolean = true
  var isCancelOnWindowDeactivation: Boolean = true
  // This cancel option starts off, unlike the three cancel options before it.
  var isCancelOnOtherWindowOpen: Boolean = false
  // The list itself can never be replaced, so listeners are appended to it. Entries may be null.
  val popupListeners: MutableList<JBPopupListener?> = mutableListOf()
}
