// Stand-in for the host's GotItComponentBuilder: only the members this project calls; the stand-in host shows no balloons.
package com.intellij.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonBuilder

class GotItComponentBuilder(private val textSupplier: GotItTextBuilder.() -> String) {
  fun withHeader(header: String): GotItComponentBuilder = this

  fun showButton(show: Boolean): GotItComponentBuilder = this

  fun build(parentDisposable: Disposable, additionalSettings: BalloonBuilder.() -> Unit): Balloon =
    Balloon { _, _ -> }
}
