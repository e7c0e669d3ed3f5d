package com.jetbrains.rdserver.lux.local

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.ide.model.LxLocalComponent
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.lux.adapter.LuxComponentAdapter
import javax.swing.JComponent

/** Binds a component of a mirrored window to a model that the client draws itself, in place of its pixels. */
interface LuxBackendLocalBinder {
  /**
   * Any result other than DO_NOT_ACCEPT claims the component and its whole subtree.
   */
  fun accept(component: JComponent, adapter: LuxComponentAdapter): AcceptBehavior

  /**
   * A null result means nothing is sent for the component. Its subtree is still skipped.
   */
  fun bind(lifetime: Lifetime, component: JComponent, adapter: LuxComponentAdapter): BindingInfo?

  enum class AcceptBehavior { DO_NOT_ACCEPT, ACCEPT_SKIP_SUBTREE }

  /** The model sent to the client, and the component whose place on the window it takes. */
  class BindingInfo(val model: LxLocalComponent, val hostComponent: JComponent)

  companion object {
    /**
     * Binders are tried in the order of this extension point's list.
     */
    val EP_NAME: ExtensionPointName<LuxBackendLocalBinder> = ExtensionPointName.create("com.jetbrains.rdserver.luxBackendLocalBinder")
  }
}

/** Walks a bound window's components and hands each that a binder accepts to that binder. */
object LuxBackendLocalBindingManager {
  fun bindLocalComponentsIfNeeded(lifetime: Lifetime, adapter: LuxComponentAdapter) {
    bindTree(lifetime, adapter.window, adapter, LuxBackendLocalBinder.EP_NAME.extensionList)
  }

  private fun bindTree(lifetime: Lifetime, component: java.awt.Component, adapter: LuxComponentAdapter, binders: List<LuxBackendLocalBinder>) {
    if (component is JComponent) {
      // The first binder that does not refuse takes the component. Later binders are not asked.
      val binder = binders.firstOrNull { it.accept(component, adapter) != LuxBackendLocalBinder.AcceptBehavior.DO_NOT_ACCEPT }
      if (binder != null) {
        binder.bind(lifetime, component, adapter)?.let { adapter.addLocalComponent(lifetime, it.model) }
        // An accepted component's children are never walked, even when bind returned null.
        return
      }
    }
    // Components that no binder accepts are searched depth-first through their children.
    if (component is java.awt.Container) component.components.forEach { bindTree(lifetime, it, adapter, binders) }
  }
}
