package com.intellij.cwm.plugin.common.users

/** Marks the following requests this client sends, so that it does not answer its own. */
object UserRequestFollowingCookie {
  var isLocalChange: Boolean = false
    private set

  fun using(action: () -> Unit) {
    // The earlier value is restored, so nested calls stay marked until the outermost one ends.
    val before = isLocalChange
    isLocalChange = true
    try {
      action()
    }
    finally {
      isLocalChange = before
    }
  }
}
