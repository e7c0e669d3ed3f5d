// Stand-in for the host's protocol model (rd.ide.model) AbstractColor: only the members this project calls.
package com.jetbrains.rd.ide.model

/** A color as the protocol carries it. */
abstract class AbstractColor

/** A color given by its RGBA value. */
data class RgbaColor(val rgba: Int) : AbstractColor()

/** The theme colors a client looks up in its own theme. */
enum class ColorId { BalloonBorder, PopupInformationBg, PopupWarningBg, PopupErrorBg }

/** A color the client takes from its theme. */
data class ThemeColorId(val colorId: ColorId) : AbstractColor()

/** How a balloon is drawn on a client: its title and colors. */
data class BeBalloonSettings(val title: String?, val borderColor: AbstractColor, val fillColor: AbstractColor)
