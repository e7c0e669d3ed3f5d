package com.intellij.cwm.plugin.session

import com.intellij.cwm.plugin.licensing.Session
import com.intellij.util.messages.Topic

/** Told on the project's message bus when a session ends, and why. */
interface CodeWithMeSessionListener {
  companion object {
    /**
     * Subscribe to this topic on the project's bus to get sessionEnded calls.
     */
    @JvmField
    val TOPIC = Topic("code with me session", CodeWithMeSessionListener::class.java)
  }

  fun sessionEnded(reason: String, session: Session)
}
