package com.intellij.cwm.plugin.common.toolbar

import com.intellij.ide.browsers.BrowserLauncher

/** The browser in these tests: it keeps what it was asked to open. */
class RecordingBrowserLauncher : BrowserLauncher() {
  val opened = mutableListOf<String>()

  override fun browse(url: String) {
    opened += url
  }
}
