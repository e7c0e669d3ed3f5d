package com.intellij.packageChecker.toolwindow.preview

import com.intellij.packageChecker.model.RemoteConfigService
import javax.swing.JPanel

class TextDescriptionRenderer(private val listPanel: JPanel) {
  fun getContentAsText(packageTitle: PackageTitlePanel): String {
    val s = System.lineSeparator()
    return StringBuilder().apply {
      append(packageTitle.getContentAsText())
      append(buildVulnerabilitiesBlock(listPanel, s))
      RemoteConfigService.getInstance().getCopyright(false)?.let {
        append(s)
        append(it)
      }
    }.toString()
  }
  
  /**
   * Only direct children are checked. With none, it returns an empty string and adds no blank
   * lines. The panels' texts are joined with no separator between them.
   */
  private fun buildVulnerabilitiesBlock(listPanel: JPanel, s: String): String {
    val vulnerabilityPanels = listPanel.components.filterIsInstance<VulnerabilityPanels>()
    if (vulnerabilityPanels.isEmpty()) return ""
    return StringBuilder().apply {
      append(s)
      append(s)
      vulnerabilityPanels.forEach {
        append(it.getContentAsText())
      }
    }.toString()
  }
}
