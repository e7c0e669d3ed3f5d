package com.jetbrains.rdserver.lux.util

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ide.model.LxGraphicsConfiguration
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.awt.graphics.LuxGraphicsConfiguration
import com.jetbrains.rdserver.ui.converters.TrackOptions
import com.jetbrains.rdserver.ui.converters.toBeModel
import java.awt.Component
import java.awt.Rectangle
import javax.swing.JComponent

/** The client's screen that a model names, as a graphics configuration. */
fun LxGraphicsConfiguration.fromModel(): LuxGraphicsConfiguration = LuxGraphicsConfiguration(Rectangle(x, y, width, height), scale)

/**
 * The component handed to the client directly, as its protocol control rather than mirrored pixels. The panel
 * giving its data context ([dataContextComponent]) stays on the backend, where the control's actions run.
 */
fun createDirectTransferComponent(lifetime: Lifetime, session: ClientAppSession, component: Component, dataContextComponent: JComponent? = null): BeControl =
  toBeModel(component, TrackOptions(session), lifetime)
