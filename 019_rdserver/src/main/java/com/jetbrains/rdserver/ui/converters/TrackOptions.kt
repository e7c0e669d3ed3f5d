package com.jetbrains.rdserver.ui.converters

import com.intellij.openapi.client.ClientAppSession
import java.awt.Component

/** Where a converted control is shown: some conversions (borders, sizes) differ by place. */
enum class BeConversionContext { DEFAULT, SCROLL_PANE, TREE_GRID, POPUP, LUX }

/**
 * How a converted control follows its component: [componentChangeTrack] keeps the control in step with the
 * component's changes, [modelChangeTrack] hands the client's changes back to the component, between
 * [beforeModelChange] and [afterModelChange], on the component that [modelChangeComponentProvider] gives if any.
 */
data class TrackOptions(
  val session: ClientAppSession,
  val componentChangeTrack: Boolean = true,
  val modelChangeTrack: Boolean = true,
  val conversionContext: BeConversionContext = BeConversionContext.DEFAULT,
  val beforeModelChange: (() -> Unit)? = null,
  val afterModelChange: (() -> Unit)? = null,
  val modelChangeComponentProvider: (() -> Component?)? = null,
)
