// Stand-in for the host's icon conversions (com.jetbrains.rd.ui.icons): only the members this project calls.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import javax.swing.Icon

/** An icon as its size: the stand-in host sends no pictures. */
class SizedIconModel(val width: Int, val height: Int) : IconModel()

fun Icon.toModel(): IconModel = SizedIconModel(iconWidth, iconHeight)
