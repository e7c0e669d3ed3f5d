package com.jetbrains.thinclient.connection

/** How a connection to a session ended, as the client's exit code. */
enum class ConnectionCode(val code: Int) {
  /**
   * These are process exit codes and must stay unique, because exitCodeToConnectionCode takes the
   * first match.
   */
  SUCCESS(0),
  DISCONNECTED(1),
  OTHER_CONTROLLER_LAUNCHED(2),
  GUEST_LIMIT_REACHED(3),
  INVITATION_TIMEOUT(4),
  VERIFICATION_FAILED(5),
  NO_REMOTE_SESSION(6),
  CONNECTION_DECLINED(7),
  NO_ENOUGH_SEATS(8),
  NO_LICENSE(9),
  KICK_EVENT(10),
  FREE_SESSION_ENDED(11),
  HOST_SHUTDOWN(12),
  INTERNAL_ERROR(13),
  INCOMPATIBLE(14),
}
