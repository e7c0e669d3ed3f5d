package com.jetbrains.rdserver

/** The host user's settings as guests see them. */
object BackendUserSettings {
  /** The host's user name: the system's user name. */
  fun getHostUserName(): String = System.getProperty("user.name")
}
