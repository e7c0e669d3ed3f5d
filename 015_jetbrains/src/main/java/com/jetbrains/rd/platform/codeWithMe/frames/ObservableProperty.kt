/*
 * Holds a connection state that starts as ConnectingState and lets writers change it only through
 * allowed transitions, under one ReentrantLock. Writes go through updateValue, which holds the
 * lock while it checks and stores the value. Listeners of changeSignal are told after that lock is
 * released, and only when the stored value really changed. advise holds the lock while it hands
 * over the current value and subscribes, so an update waits until both are done. The companion
 * builds a string table once and decodes entries lazily into a cache for error messages.
 */
package com.jetbrains.rd.platform.codeWithMe.frames

import com.intellij.openapi.rd.IPropertyViewWithFlow
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isAlive
import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.ISource
import com.jetbrains.rd.util.reactive.Signal
import java.util.concurrent.locks.ReentrantLock
import kotlin.concurrent.withLock
import kotlinx.coroutines.flow.Flow

class ObservableProperty<T : Any> : IProperty<T>, IPropertyViewWithFlow<T> {
  private val lock = ReentrantLock()

  /**
   * The unchecked cast means T must admit ConnectingState, or reads through value may fail later
   * with a ClassCastException.
   */
  @Suppress("UNCHECKED_CAST")
  private var current: T = ConnectingState as T

  override var value: T
    get() = current
    set(value) {
      // Firing happens outside updateValue's lock, so listeners run without holding it; a rejected
      // transition throws before any fire.
      if (updateValue(value))
        changeSignal.fire(value)
    }

  override fun set(value: T) {
    this.value = value
  }

  // Only moves on while the property is still connecting or ready
  fun setIfChanged(value: T): Boolean {
    // The check and the update share one lock hold, and the lock is reentrant, so updateValue
    // taking it again does not deadlock. Once a terminal state is reached this returns false
    // instead of throwing.
    val changed = lock.withLock {
      if (this.value == ConnectingState || this.value == ReadyState) updateValue(value) else false
    }
    if (changed)
      changeSignal.fire(value)
    return changed
  }

  /**
   * then runs only when setIfChanged reports a real change, e.g. ReadyState to a StoppedState.
   */
  fun setIfChangedThen(value: T, then: () -> Unit) {
    if (setIfChanged(value))
      then()
  }

  override fun asFlow(): Flow<T> = ObservableFlow(this)

  private fun updateValue(other: T): Boolean = lock.withLock {
    // Key shared by the encoded messages below
    val key = 33104365872461L.toInt()
    // Equal values return false, so setting the current value again never fires and never throws,
    // even in a terminal state.
    if (current == other)
      return@withLock false // no change
    // A move back to ConnectingState is rejected from every state, and error throws
    // IllegalStateException; reset is the only way back.
    if (other == ConnectingState)
      error(decodeString(1242019320 + 29600, 1242019320 + 50124, key) + current + decodeString(1242019320 + 29607, 1242019320 + 31902, key))
    // Stopped, failed and finished states never change, they only accept some no-op transitions
    when (current) {
      is StoppedState -> {
        // From a stopped state, another stopped or finished value is ignored, while failed or
        // ready throws.
        when (other) {
          is ConnectingState -> error(decodeString(1242019320 + 29606, 1242019320 + 27547, key))
          is StoppedState, is FinishedState -> Unit
          is FailedState -> error(decodeString(1242019320 + 29605, 1242019320 + 27893, key) + current + decodeString(1242019320 + 29604, -1242019320 - 24111, key) + other)
          is ReadyState -> error(decodeString(1242019320 + 29595, 1242019320 + 21802, key) + current + decodeString(1242019320 + 29594, -1242019320 - 36329, key) + other)
          else -> throw NoWhenBranchMatchedException()
        }
        return@withLock false
      }
      is FailedState -> {
        // From a failed state, finished or failed values are ignored, while stopped or ready
        // throws.
        when (other) {
          is ConnectingState -> error(decodeString(1242019320 + 29593, 1242019320 + 43455, key))
          is StoppedState -> error(decodeString(1242019320 + 29595, 1242019320 + 21802, key) + current + decodeString(1242019320 + 29594, -1242019320 - 36329, key) + other)
          is FinishedState, is FailedState -> Unit
          is ReadyState -> error(decodeString(1242019320 + 29595, 1242019320 + 21802, key) + current + decodeString(1242019320 + 29594, -1242019320 - 36329, key) + other)
          else -> throw NoWhenBranchMatchedException()
        }
        return@withLock false
      }
      is FinishedState -> {
        // A finished state accepts only another finished value, ignored; every other target
        // throws.
        when (other) {
          is ConnectingState -> error(decodeString(1242019320 + 29593, 1242019320 + 43455, key))
          is StoppedState, is ReadyState, is FailedState -> error(decodeString(1242019320 + 29595, 1242019320 + 21802, key) + current + decodeString(1242019320 + 29594, -1242019320 - 36329, key) + other)
          is FinishedState -> Unit
          else -> throw NoWhenBranchMatchedException()
        }
        return@withLock false
      }
    }
    // Reached only when current is connecting or ready, so e.g. ReadyState then StoppedState
    // stores the new value and returns true.
    current = other
    return@withLock true // has changed
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    // A dead lifetime gets neither the current value nor a subscription.
    if (!lifetime.isAlive) {
      return
    }

    // The current value is delivered while the lock is held, then the handler is subscribed, so no
    // update can slip in between.
    lock.withLock {
      handler(value)
      change.advise(lifetime, handler)
    }
  }

  private val changeSignal = Signal<T>()

  override val change: ISource<T>
    get() = changeSignal

  @Suppress("UNCHECKED_CAST")
  fun reset() = lock.withLock {
    current = ConnectingState as T
  }

  /**
   * Exposed so callers can hold the same reentrant lock around their own reads and updates.
   */
  fun getLock() = lock

  companion object {
    /** True while the connection is ready: connected and not yet stopped, failed or finished. */
    fun isOpen(property: ObservableProperty<*>): Boolean = property.value == ReadyState

    // Per-position mask applied to every chunk of the string blobs
    private val chunkMask = intArrayOf(89, 79, 49, 47, 54, 4, 89)

    // Two blobs of length-prefixed chunks (the first chunk is 8 chars long), each with its own key
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(13).also { table ->
      var next = 0
      // Entries are filled in order across both blobs, so the second blob's chunks take indexes
      // after the first's.
      for ((blob, blobKey) in arrayOf("" to 27, "" to 84)) {
        var chunkLength = 8
        var start = -1
        while (true) {
          start++
          val chars = blob.substring(start, start + chunkLength).toCharArray()
          for (i in chars.indices)
            // Each char is XORed with the blob key combined with the mask entry for its place in
            // the chunk, e.g. the tenth char uses entry 9 % 7 = 2.
            chars[i] = (chars[i].code xor (blobKey xor chunkMask[i % 7])).toChar()
          table[next++] = String(chars).intern()
          start += chunkLength
          if (start >= blob.length)
            break
          // The char right after a chunk gives the next chunk's length, and the next chunk starts
          // one char later.
          chunkLength = blob[start].code
        }
      }
    }

    private val decodedCache = arrayOfNulls<String>(13)
    // Start offsets by the first char of an encoded string; anything past the table uses 25
    private val decodeTable = intArrayOf(
      0x73, 0x0, 0x9A, 0x7B, 0xF2, 0x96, 0x85, 0x91, 0xE8, 0x41,
      0xCF, 0xCC, 0x8B, 0xBE, 0x7F, 0x9C, 0xEF, 0x98, 0xFC, 0xB6,
      0x84, 0xCB, 0xD7, 0x49, 0x88, 0xD9, 0x1F, 0x78, 0xDA, 0xEE,
      0x55, 0xFB, 0x51, 0x5A, 0x60, 0x4F, 0xF, 0xBC, 0xDF, 0xD,
      0xFA, 0x2F, 0xB9, 0xA3, 0xD0, 0x9F, 0x4E, 0x42, 0xF6, 0x13,
      0x3C, 0xED, 0xE7, 0x92, 0x45, 0x56, 0x8C, 0xEC, 0xC1, 0x90,
      0xA7, 0x86, 0xA4, 0x6B, 0x1A, 0xB5, 0xCA, 0x97, 0x35, 0x38,
      0x4C, 0x2, 0x47, 0xF3, 0xAC, 0xCE, 0x20, 0xF8, 0xAE, 0x8F,
      0xE2, 0x39, 0xDB, 0xCD, 0x43, 0x65, 0x6A, 0xC4, 0xAD, 0x23,
      0x79, 0xE0, 0x25, 0xD2, 0xB3, 0xAA, 0xF5, 0x15, 0x5D, 0x54,
      0x58, 0x1B, 0xC9, 0x64, 0xE6, 0x24, 0x5C, 0xA0, 0x14, 0x67,
      0x7D, 0x46, 0x44, 0x6E, 0x48, 0x95, 0xD3, 0xC3, 0x61, 0x2E,
      0xE9, 0x3, 0x57, 0xC2, 0xC6, 0xF4, 0x66, 0x83, 0x5E, 0xA1,
      0x17, 0x8A, 0xF9, 0x10, 0xB2, 0xF1, 0x8E, 0xB, 0x8D, 0x2A,
      0x74, 0x63, 0xDE, 0x21, 0x9E, 0x1C, 0x70, 0xC8, 0xFE, 0x3F,
      0x4A, 0x72, 0xFD, 0x6, 0x4, 0x93, 0x52, 0x1E, 0x40, 0x2B,
      0xE1, 0x76, 0x3E, 0x16, 0xA2, 0x12, 0xC0, 0xA, 0x30, 0x87,
      0x1D, 0x6F, 0xA9, 0x71, 0xC7, 0x50, 0x75, 0x7E, 0xAB, 0xB0,
      0xC, 0x31, 0x4D, 0x18, 0x28, 0xFF, 0xEA, 0x80, 0xB1, 0x8,
      0x82, 0xBD, 0xD8, 0xD1, 0xD5, 0xBA, 0x1, 0x32, 0xF7, 0x77,
      0x2C, 0xDD, 0x34, 0xEB, 0xA5, 0xB4, 0x9B, 0xF0, 0x7A, 0x69,
      0x94, 0x3A, 0x5, 0xB7, 0x11, 0x3B, 0xE3, 0x7C, 0x26, 0x33,
      0x68, 0x7, 0xBB, 0x9D, 0x36, 0xD6, 0xDC, 0xE5, 0xE4, 0x22,
      0xC5, 0xA8, 0x62, 0x59, 0x37, 0x4B, 0x5F, 0x6C, 0x6D, 0xA6,
      0xE, 0x3D, 0x53, 0xBF, 0xD4, 0x81, 0xB8, 0x9, 0x29, 0x2D,
      0xAF, 0x5B, 0x89, 0x99, 0x27
    )


    private fun decodeString(id: Int, seed: Int, key: Int): String {
      // The low 16 bits of id XOR key XOR a constant give the table index, shared by both caches.
      val index = ((id xor key xor 0xFFFFCCD6.toInt()) and 0xFFFF)
      val result = decodedCache[index]
      if (result != null) {
        return result
      }
      val encoded = encodedStrings[index]!!.toCharArray()
      // Infix and binds tighter than <, so the low byte of the first char is what is checked
      // against the table size.
      val x = if (0xFF and encoded[0].code < decodeTable.size) decodeTable[0xFF and encoded[0].code] else 25
      // r1 and r2 take the low and second bytes of seed XOR key, less x, and wrap into 0..255.
      var r1 = ((seed xor key) and 0xFF) - x
      if (r1 < 0) r1 += 256
      var r2 = (((seed xor key) and 0xFFFF) ushr 8) - x
      if (r2 < 0) r2 += 256
      for (i in encoded.indices) {
        if (i % 2 == 0) {
          encoded[i] = (encoded[i].code xor r1).toChar()
          // Each register is rotated right by 3 within 8 bits, then XORed with the char just
          // decoded, so each char depends on the earlier ones at its parity.
          r1 = (((r1 ushr 3) or (r1 shl 5)) xor encoded[i].code) and 0xFF

        }
        else {
          encoded[i] = (encoded[i].code xor r2).toChar()
          r2 = (((r2 ushr 3) or (r2 shl 5)) xor encoded[i].code) and 0xFF

        }
      }
      // The decoded string is interned and cached, so later calls with the same index skip
      // decoding.
      return String(encoded).intern().also { decodedCache[index] = it }
    }


  }
}
