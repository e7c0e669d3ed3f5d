package com.jetbrains.thinclient.connection

import java.net.URI

/** Where the client connects to. */
class ConnectionSettings(private val uri: URI) {
  fun uri(): URI = uri
}
