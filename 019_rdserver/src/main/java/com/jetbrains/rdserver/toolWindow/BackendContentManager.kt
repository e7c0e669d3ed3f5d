package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.Disposable
import com.intellij.ui.content.Content
import com.intellij.ui.content.ContentManager
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** The tabs of a client's tool window; its component holds the selected tab's component. */
class BackendContentManager(private val toolWindow: BackendToolWindow) : ContentManager(), Disposable {
  val component: JComponent = JPanel(BorderLayout())

  override fun addContent(content: Content) {
    super.addContent(content)
    if (selectedContent == content) showSelected()
  }

  override fun removeContent(content: Content) {
    super.removeContent(content)
    showSelected()
  }

  private fun showSelected() {
    component.removeAll()
    selectedContent?.component?.let { component.add(it, BorderLayout.CENTER) }
    component.revalidate()
  }

  override fun dispose() {
    component.removeAll()
  }
}
