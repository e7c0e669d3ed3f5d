package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.platform.codeWithMe.wire.client.WireAuthHandler

/** Authenticates the client to an unattended host as the given account. */
class ThinClientPasswordAuthHandler(val jbaId: String) : WireAuthHandler
