package com.jetbrains.thinclient.connection

/** The client's settings for its handshake with the host; the session layer that reads them is not in the source. */
class ClientServices {
  /**
   * Always null here, so anything that reads it has to handle null.
   */
  val handshakeSettings: Any? = null

  companion object {
    /**
     * Created once, when the companion is first used, and shared by every caller.
     */
    private val instance = ClientServices()

    fun getInstance(): ClientServices = instance
  }
}
