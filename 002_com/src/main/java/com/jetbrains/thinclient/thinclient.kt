package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.application
import com.jetbrains.rdclient.client.getFrontendSessions

/** The client's session with the backend's application, once the connection has made it. */
val frontendAppSessionOrNull: ClientAppSession?
  get() = application.getFrontendSessions().firstOrNull()

/**
 * Throws when no session exists. Use frontendAppSessionOrNull where that can happen.
 */
val frontendAppSession: ClientAppSession
  get() = frontendAppSessionOrNull ?: throw IllegalStateException("No session with the backend")
