package com.intellij.cwm.plugin.common.control.following

/** Marks the tool windows opened because the followed lead has them open. */
object CodeWithMeToolWindowCookie {
  var isAutoOpen: Boolean = false
    private set

  fun autoOpen(action: () -> Unit) {
    // Restoring the prior value keeps nested calls marked until the outermost one ends.
    val before = isAutoOpen
    isAutoOpen = true
    try {
      action()
    }
    finally {
      isAutoOpen = before
    }
  }
}
