// Stand-in for the host's protocol UI builder VerticalGridBuilder: only the members this project calls.
package com.jetbrains.rd.ui.bedsl.dsl

import com.jetbrains.ide.model.uiautomation.BeControl

/** Builds a grid of one control a row. */
class VerticalGridBuilder {
  /**
   * The control built here is dropped; the host's builder adds it as a row.
   */
  fun row(init: () -> BeControl) {
    init()
  }
}
