/*
 * Backs a quick-documentation target for one editor position by asking the host, through the
 * protocol model, for a quick-doc session and rendering the description HTML it returns. The
 * session request starts on an IO coroutine scope the first time documentation or a link is
 * needed, unless a session and element info were passed in at construction. Resolving a link
 * fetches new element info through the existing session and wraps it in a new target that shares
 * the same lifetime and session, so a chain of link hops reuses one session. The presentation
 * title is a bundle message whose key comes from a companion-object string decoder that caches
 * each result.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.getFrontendProjectSession
import com.jetbrains.rdclient.client.getProtocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null,
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  /**
   * The target serves as its own pointer: both methods return this instance, so nothing is rebuilt
   * when the pointer is dereferenced.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this
  override fun dereference(): ThinClientDocumentationTarget = this

  private val scope = CoroutineScope(Dispatchers.IO)

  /**
   * The provider is only read if no initial lifetime was given, because the elvis in the getter
   * below never evaluates this lazy value otherwise.
   */
  private val newLifetime by lazy { provider.nextLifetime }

  val lifetime: Lifetime get() = initialLifetime ?: newLifetime

  /**
   * With LAZY start the request goes out on the first await and not at construction, and the
   * target holds the deferred result after that.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val result = provider.project.getFrontendProjectSession().getProtocolModel().quickDocHostModel.startQuickDocSession
      .startSuspending(lifetime, SessionRequest(editorId, offset))
    result
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // This check runs before the initial session is used, so a terminated lifetime makes both
    // documentation and link resolution return null even when a session was handed in.
    if (lifetime.isNotAlive) {
      return null
    }
    // Targets built from a link carry initialSession, so they never await the deferred and never
    // open a second session.
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Element info passed in at construction wins; otherwise the session's initialInfo is used, or
    // null when no session could be obtained.
    return initialElementInfo ?: tryGetOrCreateQuickDocSession()?.initialInfo
  }

  override fun computePresentation(): TargetPresentation = TargetPresentation
    .builder(PlatformFrontendSplitBundle.message(decodeString(804546839, -804552614, 87745377315386L.toInt()))).presentation()

  override fun computeDocumentation(): DocumentationResult {
    // Each of the three steps can end the result with null: no element info, no description HTML,
    // or highlighting that returns null.
    return DocumentationResult.asyncDocumentation {
      val elementInfo = tryGetOrCreateQuickDocElementInfo() ?: return@asyncDocumentation null
      val descriptionHtml = elementInfo.descriptionHtml ?: return@asyncDocumentation null
      val attributedText = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml) ?: return@asyncDocumentation null

      DocumentationResult.documentation(attributedText)
    }
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val session = tryGetOrCreateQuickDocSession() ?: return null

    // The fetch is bound to this target's lifetime, and the info it returns becomes the new
    // target's initial element info, so that target can show it without a session round trip.
    val request = session.fetchInfoByLink.startSuspending(lifetime, url)

    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(
      provider, editorId, offset,
      initialLifetime = lifetime, initialSession = session, initialElementInfo = request,
    ))
  }

  companion object {
    // Per-position masks used when unpacking the encrypted string segments.
    private val SEGMENT_MASKS = intArrayOf(17, 22, 45, 99, 11, 56, 20)

    // Key offsets selected by the first character of an encrypted string.
    private val KEY_TABLE = intArrayOf(
      215, 230, 235, 203, 110, 250, 109, 80, 217, 101, 79, 91, 143, 121, 246, 201,
      93, 2, 118, 100, 74, 127, 108, 138, 15, 188, 61, 166, 25, 206, 222, 205,
      35, 237, 20, 158, 170, 233, 116, 219, 59, 45, 72, 71, 26, 223, 18, 210,
      41, 198, 1, 154, 224, 197, 255, 4, 240, 10, 157, 9, 252, 190, 97, 52,
      218, 68, 249, 137, 155, 29, 102, 28, 22, 200, 131, 171, 82, 70, 12, 40,
      24, 153, 83, 126, 128, 56, 209, 244, 243, 27, 225, 144, 49, 111, 221, 37,
      216, 245, 130, 48, 248, 229, 55, 179, 152, 141, 238, 182, 44, 159, 6, 117,
      135, 129, 78, 139, 14, 38, 247, 186, 39, 202, 0, 228, 94, 57, 98, 172,
      176, 212, 132, 115, 169, 161, 114, 213, 204, 60, 113, 89, 104, 112, 142, 183,
      241, 124, 19, 178, 46, 232, 73, 21, 150, 81, 7, 195, 34, 67, 211, 123,
      184, 92, 122, 196, 160, 63, 64, 105, 180, 199, 254, 125, 90, 5, 173, 193,
      53, 8, 214, 185, 226, 156, 96, 164, 242, 54, 62, 13, 95, 66, 149, 163,
      167, 86, 146, 76, 42, 227, 84, 236, 119, 147, 165, 253, 251, 43, 194, 17,
      208, 175, 134, 31, 177, 239, 133, 47, 148, 191, 58, 187, 103, 192, 88, 16,
      106, 99, 33, 65, 107, 234, 181, 120, 162, 151, 36, 23, 75, 136, 69, 30,
      145, 50, 207, 11, 174, 32, 87, 140, 85, 231, 77, 189, 220, 51, 3, 168,
    )

    /**
     * Both arrays are indexed alike and sized 6: encodedStrings holds unpacked segments, and
     * decodedStrings caches what decodeString has already produced.
     */
    private val encodedStrings: Array<String?>
    private val decodedStrings: Array<String?>

    init {
      val strings = arrayOfNulls<String>(6)
      var count = 0
      // unpackSegment returns the next free slot, so the second call keeps filling after the
      // first.
      count = unpackSegment("", 8, 107, strings, count)
      unpackSegment("", 17, 108, strings, count)
      encodedStrings = strings
      decodedStrings = arrayOfNulls(6)
    }

    // Each segment holds length-prefixed chunks; the first chunk's length is passed in.
    private fun unpackSegment(data: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
      var count = start
      var length = firstLength
      var position = -1
      while (true) {
        // This step skips the previous chunk's length character, and starting from -1 makes the
        // first chunk begin at index 0.
        position++
        val chars = data.substring(position, position + length).toCharArray()
        for (j in chars.indices) {
          // The mask cycles every 7 characters, so the character at index 7 reuses the mask at
          // index 0.
          chars[j] = (chars[j].code xor (key xor SEGMENT_MASKS[j % 7])).toChar()
        }
        target[count++] = String(chars).intern()
        position += length
        if (position >= data.length) {
          return count
        }
        // The character after a chunk gives the next chunk's length as its code value.
        length = data[position].code
      }
    }

    private fun decodeString(indexKey: Int, seed: Int, key: Int): String {
      // Only the low 16 bits of the combined XOR select the slot.
      val index = (indexKey xor key xor 0xffffc32e.toInt()) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The low byte of the first character picks an offset from the 256-entry table.
      val keyOffset = KEY_TABLE[chars[0].code and 0xff]
      val mixed = seed xor key
      // Subtracting wraps into 0..255: a low byte of 10 with an offset of 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - keyOffset
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - keyOffset
      if (oddKey < 0) {
        oddKey += 256
      }
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // The key is rotated right by 3 within 8 bits and XORed with the decoded character, so
          // each output depends on earlier ones of the same parity, e.g. a key of 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Caching the interned string lets later calls with the same index return at the check
      // above.
      decodedStrings[index] = decoded
      return decoded
    }
  }
}
