// Stand-in for the host's popup layout helpers (codeVision.ui.popup.layouter): only the members this project calls.
package com.intellij.codeInsight.codeVision.ui.popup.layouter

import java.awt.Point
import java.awt.Rectangle

fun Rectangle.getCenter(): Point = Point(x + width / 2, y + height / 2)
