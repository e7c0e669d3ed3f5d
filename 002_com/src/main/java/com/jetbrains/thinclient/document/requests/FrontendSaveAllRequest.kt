/*
 * Builds the save-all request's protocol model and returns a debug text that the companion decodes
 * once, the same way the refresh request does.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendSaveAllRequest : FrontendSimpleRequest() {
  /**
   * Declares the concrete RdSaveAllRequest as the return type, where the refresh request returns
   * plain RdRequest.
   */
  override fun createModel(): RdSaveAllRequest {
    return RdSaveAllRequest()
  }

  override fun debugDescription(): String {
    return debugText
  }

  private companion object {
    // Debug text is stored XOR-encoded and decoded once on class load
    private val debugText: String = decode("", 95, intArrayOf(101, 101, 116, 90, 105, 103, 100))

    private fun decode(encoded: String, seed: Int, keys: IntArray): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        // Each char is XORed with seed xor keys[i % 7], and the result is turned back into a char.
        chars[i] = (chars[i].code xor (seed xor keys[i % 7])).toChar()
      }
      return String(chars).intern()
    }
  }
}
