// Stand-in for the host's BrowserHyperlinkListener: opens an activated link in the browser.
package com.intellij.ui

import com.intellij.ide.BrowserUtil
import javax.swing.event.HyperlinkEvent
import javax.swing.event.HyperlinkListener

open class BrowserHyperlinkListener : HyperlinkListener {
  override fun hyperlinkUpdate(e: HyperlinkEvent) {
    Companion.hyperlinkUpdate(e)
  }

  companion object {
    fun hyperlinkUpdate(e: HyperlinkEvent) {
      if (e.eventType == HyperlinkEvent.EventType.ACTIVATED) BrowserUtil.browse(e.description)
    }
  }
}
