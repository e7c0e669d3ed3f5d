package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import javax.swing.BoxLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A backend page with the client's own pages of the same place shown below it: one page to the dialog. */
class ThinClientCompositeConfigurableWrapper(
  private val remote: ThinClientRemoteConfigurable,
  local: Configurable,
) : HierarchicalConfigurable, RemoteConfigurableMarker {
  /**
   * The first local page is always there; addChild appends the others in the order of the calls.
   */
  private val locals = mutableListOf(local)
  /**
   * Rebuilt on every read, so pages added later take part in every call after that. The backend
   * page always comes first.
   */
  private val all get() = listOf(remote) + locals

  /**
   * Id, parent and name all come from the backend page, so the dialog files the whole composite
   * where that page sits.
   */
  override fun getId(): String = remote.id

  override fun getParentId(): String? = remote.parentId

  override fun getDisplayName(): String = remote.displayName

  /**
   * Null is ignored. Returns this wrapper, so calls can be chained.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable {
    if (configurable != null) locals.add(configurable)
    return this
  }

  override fun createComponent(): JComponent =
    JPanel().apply {
      layout = BoxLayout(this, BoxLayout.Y_AXIS)
      // Pages that return no component are left out; the rest stack from top to bottom, backend
      // first.
      all.mapNotNull { it.createComponent() }.forEach { add(it) }
    }

  /**
   * any stops at the first page that is modified.
   */
  override fun isModified(): Boolean = all.any { it.isModified }

  /**
   * Applies pages in order. If one throws, the pages after it are not applied, and those before it
   * stay applied.
   */
  override fun apply() = all.forEach { it.apply() }

  override fun reset() = all.forEach { it.reset() }

  override fun disposeUIResources() = all.forEach { it.disposeUIResources() }
}
