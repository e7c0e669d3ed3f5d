// Stand-in for the host's protocol UI builder SpanGridBuilder: only the members this project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.ide.model.uiautomation.BeSizingType

/** Builds a grid row by row: a control starts a new row or joins the current one. */
class SpanGridBuilder {
  /**
   * Sizes are ignored and the built control is dropped; the host's builder puts it in the row.
   */
  fun newRowChild(width: BeSizingType, height: BeSizingType, init: () -> BeControl) {
    init()
  }

  fun existingRowChild(width: BeSizingType, init: () -> BeControl) {
    init()
  }
}
