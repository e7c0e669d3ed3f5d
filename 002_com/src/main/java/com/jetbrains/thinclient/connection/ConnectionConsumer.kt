package com.jetbrains.thinclient.connection

/** Receives the connection details that the client connects with. */
class ConnectionConsumer
