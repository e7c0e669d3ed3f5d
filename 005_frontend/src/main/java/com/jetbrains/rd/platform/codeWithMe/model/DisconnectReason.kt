package com.jetbrains.rd.platform.codeWithMe.model

/** Why the host ended a guest's connection. */
enum class DisconnectReason {
  /**
   * Each entry needs a text in DisconnectReasonMessage, whose exhaustive when won't compile
   * without it.
   */
  UserDeclined,
  GuestLimitReached,
  OtherControllerLaunched,
}
