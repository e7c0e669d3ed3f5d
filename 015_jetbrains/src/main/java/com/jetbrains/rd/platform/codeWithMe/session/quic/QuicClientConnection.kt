package com.jetbrains.rd.platform.codeWithMe.session.quic

import com.jetbrains.rd.platform.codeWithMe.network.quic.QuicStreamTransport
import com.jetbrains.rd.platform.codeWithMe.session.quic.auth.ConnectionAuthenticator
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

/** A client's connection over a QUIC stream, open until [definition] is terminated. */
class QuicClientConnection(val lifetime: Lifetime, val definition: LifetimeDefinition, val name: String,
                           val authenticator: ConnectionAuthenticator, val isServerSide: Boolean,
                           val streamTransport: QuicStreamTransport)
