package com.jetbrains.rdserver.unattendedHost

import com.jetbrains.rdserver.ports.DefaultPorts
import com.jetbrains.rdserver.ports.FixedPortConfig
import java.net.InetAddress
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertNull
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test

class UnattendedHostManagerTest {
  @Test
  fun flagsAreReadAsWordsOrNumbers() {
    // Case and surrounding spaces are ignored. A number other than zero, as "2" shows, is true and
    // zero is false. Other words and null give null.
    assertEquals(listOf(true, false, true, false, null, null),
                 listOf("TRUE", "false", "2", " 0 ", "yes", null).map { UnattendedHostManager.toBooleanWithNumerics(it) })
  }

  @Test
  fun theDirectLinkNamesTheAddressAndPortOnceUnattendedModeStarts() {
    val manager = UnattendedHostManager()
    assertNull(manager.remoteDevDirectLink())
    assertFalse(manager.isUnattendedMode)
    // A null address falls back to the loopback address.
    manager.initUnattendedMode(null, DefaultPorts.DEFAULT)
    assertTrue(manager.isUnattendedMode)
    assertEquals("tcp://127.0.0.1:${DefaultPorts.DEFAULT.port}", manager.remoteDevDirectLink())
    // Each call replaces the address and port that the link names.
    manager.initUnattendedMode(InetAddress.getByName("127.0.0.2"), FixedPortConfig(5999))
    assertEquals("tcp://127.0.0.2:5999", manager.remoteDevDirectLink())
    manager.initUnattendedMode(InetAddress.getByName("::1"), FixedPortConfig(5999))
    // An IPv6 host is written in full form inside brackets, so the colon before the port stays
    // unambiguous.
    assertEquals("tcp://[0:0:0:0:0:0:0:1]:5999", manager.remoteDevDirectLink())
  }
}
