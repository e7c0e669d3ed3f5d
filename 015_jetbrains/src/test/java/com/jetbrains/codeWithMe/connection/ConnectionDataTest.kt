package com.jetbrains.codeWithMe.connection

import kotlinx.serialization.SerializationException
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.URI

class ConnectionDataTest {
  @Test
  fun connectionParametersRoundTripWithTheirUrisAsText() {
    val params = ConnectionParams(
      projectName = "demo",
      hostUri = URI("tcp://127.0.0.1:5990"),
      guestUri = URI("https://127.0.0.1/join#token"),
      credentials = Credentials("guest"),
      capabilities = setOf(Capability("files")),
      transports = listOf(PluginInfo("quic", "1")),
      options = ClientUtils("file:///tmp/options"),
    )
    // The URIs are written as plain JSON strings.
    val json = Json.encodeToString(ConnectionParams.serializer(), params)

    // Checks the text form, not a nested object.
    assertEquals("tcp://127.0.0.1:5990", Json.parseToJsonElement(json).jsonObject["hostUri"]!!.jsonPrimitive.content)
    // The round trip compares equal, including the optional fields.
    assertEquals(params, Json.decodeFromString(ConnectionParams.serializer(), json))
  }

  @Test
  fun sessionEndpointsAreWrittenAsTheirUrlsAndReadBack() {
    val session = SessionInfo("main", TargetKind.Host, primary = ClientUtils("tcp://127.0.0.1:1"),
                              children = listOf(ClientUtils("tcp://127.0.0.1:2")))
    val json = Json.encodeToString(SessionInfo.serializer(), session)

    assertEquals("tcp://127.0.0.1:1", Json.parseToJsonElement(json).jsonObject["primary"]!!.jsonPrimitive.content)
    assertEquals(session, Json.decodeFromString(SessionInfo.serializer(), json))
  }

  @Test
  fun textThatIsNoUriIsRejected() {
    val json = """{"projectName":"demo","hostUri":"tcp://host name","guestUri":"x:y","capabilities":[],"transports":[]}"""

    assertThrows<SerializationException> { Json.decodeFromString(ConnectionParams.serializer(), json) }
  }

}
