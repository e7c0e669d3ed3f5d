// Stand-in for the host's icon conversions (com.jetbrains.rd.ui.icons): only the members this project calls.
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.IconModel
import java.awt.image.BufferedImage
import javax.swing.Icon
import javax.swing.ImageIcon

/** An icon as its size: the stand-in host sends no pictures. */
class SizedIconModel(val width: Int, val height: Int) : IconModel()

fun Icon.toModel(): IconModel = SizedIconModel(iconWidth, iconHeight)

/** A blank icon of the model's size; none for a model the stand-in host does not know. */
fun IconModel.fromModel(): Icon? =
  (this as? SizedIconModel)?.let { ImageIcon(BufferedImage(maxOf(it.width, 1), maxOf(it.height, 1), BufferedImage.TYPE_INT_ARGB)) }
