package com.jetbrains.rdserver.actions

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.extensions.ExtensionPointName

/**
 * An extension point for validating action timestamps.
 */
interface BackendActionTimestampValidator {
  /**
   * Validates the timestamps of an action.
   * @param session The client's session.
   * @param requestSet Timestamps set sent by the client in its context.
   * @param actualSet Actual backend timestamps set.
   * @return The result of validation, or `null`.
   */
  fun validate(
    session: ClientAppSession,
    actionId: String,
    requestSet: ActionTimestampSet,
    actualSet: ActionTimestampSet
  ): TimestampUpgradeResult?

  companion object {
    val EP = ExtensionPointName<BackendActionTimestampValidator>(decode("", 33, intArrayOf(76, 61, 41, 72, 6, 126, 73)))

    // The extension point name is stored XOR-encoded
    private fun decode(encoded: String, key: Int, table: IntArray): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        chars[i] = (chars[i].code xor (key xor table[i % table.size])).toChar()
      }
      return String(chars).intern()
    }
  }
}
