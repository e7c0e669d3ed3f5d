package com.jetbrains.rdserver.ui.popup.settings

import com.intellij.openapi.ui.MessageType
import com.intellij.util.ui.JBUI
import com.jetbrains.rd.ide.model.BeBalloonSettings
import com.jetbrains.rd.ide.model.ColorId
import com.jetbrains.rd.ide.model.RgbaColor
import com.jetbrains.rd.ide.model.ThemeColorId
import org.junit.jupiter.api.AfterEach
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import java.awt.Color
import javax.swing.JLabel

class RdBalloonSettingsTest {
  @AfterEach
  fun clearRegistry() {
    // The flag is read from a process-wide system property. Clearing it returns later tests to the
    // default.
    System.clearProperty("rdserver.be.popups")
  }

  @Test
  fun standardColorsGoAsTheClientsThemeColorsAndOthersAsTheirValues() {
    val warning = RdBalloonSettings(JLabel("text"), "Title", JBUI.CurrentTheme.Tooltip.borderColor(), MessageType.WARNING.popupBackground)
    warning.setTitle("New title")
    // setTitle replaces the constructor's title. The theme's tooltip border and the warning popup
    // background go as client theme ids.
    assertEquals(BeBalloonSettings("New title", ThemeColorId(ColorId.BalloonBorder), ThemeColorId(ColorId.PopupWarningBg)), warning.toBeModel())

    val custom = RdBalloonSettings(JLabel("text"), null, Color.RED, Color.BLUE)
    assertEquals(BeBalloonSettings(null, RgbaColor(Color.RED.rgb), RgbaColor(Color.BLUE.rgb)), custom.toBeModel())

    // With the flag false, the warning background goes as its RGBA value instead of a theme id.
    System.setProperty("rdserver.be.popups", "false")
    assertEquals(RgbaColor(MessageType.WARNING.popupBackground.rgb), warning.toBeModel().fillColor)
  }
}
