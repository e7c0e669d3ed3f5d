// Stand-in for the host's color conversions (com.jetbrains.rd.platform.colors): only the members this project calls.
package com.jetbrains.rd.platform.colors

import com.jetbrains.rd.ide.model.AbstractColor
import com.jetbrains.rd.ide.model.RgbaColor
import java.awt.Color

fun Color.toModel(): AbstractColor = RgbaColor(rgb)
