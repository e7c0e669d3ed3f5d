package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.ui.MessageType
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.ide.model.AbstractColor
import com.jetbrains.rd.ide.model.BeBalloonSettings
import com.jetbrains.rd.ide.model.ColorId
import com.jetbrains.rd.ide.model.ThemeColorId
import com.jetbrains.rd.platform.colors.toModel

import java.awt.Color
import javax.swing.JComponent

/** A balloon shown on a client: its content, and its title and colors as the client draws them. */
class RdBalloonSettings(val content: JComponent, title: String?, private val borderColor: Color, private val fillColor: Color) {
  @Volatile
  private var balloonTitle: String? = title

  fun setTitle(title: String?) {
    balloonTitle = title
  }

  fun toBeModel(): BeBalloonSettings = BeBalloonSettings(balloonTitle, encodeBorderColor(borderColor), encodeFillColor(fillColor))
}

/**
 * Converts a border AWT color to AbstractColor
 */
internal fun encodeBorderColor(borderColor: Color): AbstractColor {
    // The default tooltip border is sent as a theme color so the client can use its own value
    if (BePopupContentProvider.isEnabled() && borderColor == JBUI.CurrentTheme.Tooltip.borderColor()) {
        return ThemeColorId(ColorId.BalloonBorder)
    }

    return borderColor.toModel()
}

/**
 * Converts a fill AWT color to AbstractColor
 */
internal fun encodeFillColor(fillColor: Color): AbstractColor {
    // Standard message backgrounds are sent as theme colors so the client can use its own values
    return when {
        BePopupContentProvider.isEnabled() && fillColor == MessageType.INFO.popupBackground ->
            ThemeColorId(ColorId.PopupInformationBg)
        BePopupContentProvider.isEnabled() && fillColor == MessageType.WARNING.popupBackground ->
            ThemeColorId(ColorId.PopupWarningBg)
        BePopupContentProvider.isEnabled() && fillColor == MessageType.ERROR.popupBackground ->
            ThemeColorId(ColorId.PopupErrorBg)
        else ->
            fillColor.toModel()
    }
}
