package com.jetbrains.thinclient.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import javax.swing.JComponent

/** Makes the client's own component for a part of a mirrored window that the client draws itself. */
interface LuxFrontendLocalComponentBinder {
  /**
   * A binder's bind is for models it has accepted here.
   */
  fun accept(model: LxLocalComponent): Boolean

  /** The component shown on the panel for the model while the lifetime lasts. */
  fun bind(lifetime: Lifetime, model: LxLocalComponent, panel: LuxFrontendPanel): JComponent

  companion object {
    /**
     * Binders are registered under this id; a registration under any other id is not found.
     */
    val EP_NAME: ExtensionPointName<LuxFrontendLocalComponentBinder> = ExtensionPointName.create("com.jetbrains.thinclient.luxFrontendLocalComponentBinder")
  }
}
