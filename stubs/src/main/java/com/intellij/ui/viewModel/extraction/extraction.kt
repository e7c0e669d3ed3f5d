// Stand-in for the host's tool-window extraction for remote clients (com.intellij.ui.viewModel.extraction): only the members this project calls.
package com.intellij.ui.viewModel.extraction

import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.wm.ToolWindowFactory

/** How a tool window is shown on a remote client. */
enum class ToolWindowExtractorMode {
  DISABLE, MIRROR, FALLBACK, PER_CLIENT, PROJECTOR_INSTANCING, PROJECTOR_STEALING, UNSUPPORTED;

  val isUnsupported: Boolean
    get() = this == UNSUPPORTED
}

/** A registered mode for a tool window id. */
class ToolWindowExtractorEP(val id: String, val mode: ToolWindowExtractorMode) {
  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<ToolWindowExtractorEP>("com.intellij.toolWindowExtractorMode")
  }
}

/** Decides the mode of the tool windows it applies to for a client. */
interface ToolWindowViewModelExtractor {
  val mode: ToolWindowExtractorMode

  fun isApplicable(toolWindowId: String, session: ClientProjectSession): Boolean

  companion object {
    @JvmField
    val EP_NAME = ExtensionPointName<ToolWindowViewModelExtractor>("com.intellij.toolWindowViewModelExtractor")
  }
}

/** A tool window factory whose content is a view model that each client shows on its own. */
interface ViewModelToolWindowFactory : ToolWindowFactory
