/*
 * Builds the protocol model for a refresh request and supplies a debug description, which the
 * companion decodes once.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

class FrontendRefreshRequest : FrontendSimpleRequest() {
  override fun createModel(): RdRequest {
    return RdRefreshRequest()
  }

  override fun debugDescription(): String {
    return debugText
  }

  private companion object {
    // Debug text is stored XOR-encoded and decoded once on class load
    private val debugText: String = decode("", 54, intArrayOf(26, 81, 14, 11, 31, 114, 76))

    private fun decode(encoded: String, seed: Int, keys: IntArray): String {
      val chars = encoded.toCharArray()
      for (i in chars.indices) {
        // The key repeats every seven chars, so index 8 uses keys[1]. The keys array must
        // therefore hold at least seven entries whenever the encoded text is longer than its size.
        chars[i] = (chars[i].code xor (seed xor keys[i % 7])).toChar()
      }
      // Interning makes equal decoded texts share one pooled String instance.
      return String(chars).intern()
    }
  }
}
