package com.intellij.cwm.plugin.common.control.following

/** The local user's following state, as the marked editor or tool window shows it. */
enum class State {
  NONE,
  FOLLOWING,
  FULL_SYNC,
  FOLLOWED_BY,
  /**
   * The stopped states keep the frame, in grey, and name the user to resume.
   */
  FOLLOWING_STOPPED,
  FULL_SYNC_STOPPED,
}
