// Stand-in for the host's protocol UI helpers (BeUtil): only the members this project calls.
package com.jetbrains.rd.ui.bedsl.util

import com.intellij.openapi.ui.popup.Balloon
import com.jetbrains.rd.ide.model.BePopupPosition

object BeUtil {
  /** A size in the backend's scaled pixels, in unscaled ones. */
  fun descale(value: Int): Int = value / com.intellij.util.ui.JBUI.scale(1)

  fun toBePosition(position: Balloon.Position?): BePopupPosition? = when (position) {
    null -> null
    else -> BePopupPosition.valueOf(position.name)
  }
}
