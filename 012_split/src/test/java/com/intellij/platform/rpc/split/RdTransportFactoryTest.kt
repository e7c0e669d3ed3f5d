package com.intellij.platform.rpc.split

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.ide.model.FleetTransportMessage
import com.jetbrains.rd.util.reactive.Signal
import fleet.rpc.core.TransportMessage
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Test

class RdTransportFactoryTest {
  private class Message(val text: String) : TransportMessage

  @Test
  fun `messages go both ways over the protocol`() {
    val received = Signal<FleetTransportMessage>()
    val sent = mutableListOf<TransportMessage>()
    val protocol = Protocol("test")
    val factory = RdTransportFactory(protocol, received, { sent.add(it.message) })
    val first = Message("first")
    val second = Message("second")
    val reply = Message("reply")
    runBlocking {
      withTimeout(10_000) {
        // Both messages are fired inside the body, after connect has subscribed.
        factory.connect { _, transport ->
          received.fire(FleetTransportMessage(first))
          received.fire(FleetTransportMessage(second))
          assertSame(first, transport.incoming.receive())
          assertSame(second, transport.incoming.receive())
          transport.outgoing.send(reply)
        }
      }
    }
    // connect waits for the sender, so the reply is already out by now.
    assertEquals(listOf<TransportMessage>(reply), sent)
    // Both protocol accessors give back the protocol passed in.
    assertSame(protocol, factory.clientProtocol())
    assertSame(protocol, factory.serverProtocol())
  }
}
