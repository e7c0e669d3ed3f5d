package com.jetbrains.rd.platform.codeWithMe.frames.channel

import java.nio.ByteBuffer

/** The frames a connection exchanges, and their wire form: a type byte, then the frame's fields. */
object FrameTypes {
  /**
   * These bytes are on the wire: changing one breaks peers that use the old value.
   */
  private const val HELLO: Byte = 0
  private const val DATA: Byte = 1
  private const val ACK: Byte = 2
  private const val NACK: Byte = 3

  abstract class Frame {
    /** The frame's wire form. */
    abstract fun buffer(): ByteBuffer
  }

  class HelloFrame : Frame() {
    /**
     * flip makes the one written byte readable from position zero.
     */
    override fun buffer(): ByteBuffer = ByteBuffer.allocate(1).put(HELLO).flip()

    override fun toString() = "HelloFrame"
  }

  /** Payload number [number]; the sender has confirmed the other side's frames up to [remoteFrameConfirmedNumber]. */
  class DataFrame(val number: Int, val remoteFrameConfirmedNumber: Int, val bytes: ByteArray) : Frame() {
    val size: Int
      get() = bytes.size

    /**
     * A 9-byte header, the type byte and two 4-byte ints, then the payload: 3 payload bytes make a
     * 12-byte buffer.
     */
    override fun buffer(): ByteBuffer =
      ByteBuffer.allocate(9 + bytes.size).put(DATA).putInt(number).putInt(remoteFrameConfirmedNumber).put(bytes).flip()

    override fun toString() = "DataFrame(number=$number, confirmed=$remoteFrameConfirmedNumber, size=$size)"
  }

  /** Confirms the other side's frames up to [confirmedNumber]. */
  open class AckFrame(val confirmedNumber: Int) : Frame() {
    /**
     * NackFrame overrides this, so both frames share one layout and differ only in the type byte.
     */
    protected open val type: Byte
      get() = ACK

    /**
     * 5 bytes: the type byte, then the confirmed number.
     */
    override fun buffer(): ByteBuffer = ByteBuffer.allocate(5).put(type).putInt(confirmedNumber).flip()

    override fun toString() = "${javaClass.simpleName}(confirmed=$confirmedNumber)"
  }

  /** Asks for, or answers with, the frames confirmed so far: the ones after it are sent again. */
  class NackFrame(confirmedNumber: Int) : AckFrame(confirmedNumber) {
    override val type: Byte
      get() = NACK
  }

  object Frames {
    /**
     * Reads from the buffer's current position; an unknown type byte throws IllegalStateException.
     */
    fun fromBuffer(buffer: ByteBuffer): Frame = when (val type = buffer.get()) {
      HELLO -> HelloFrame()
      DATA -> {
        val number = buffer.int
        val confirmed = buffer.int
        // Every byte after the header is payload, so a buffer must hold exactly one frame.
        DataFrame(number, confirmed, ByteArray(buffer.remaining()).also { buffer.get(it) })
      }
      // Fewer than four bytes left makes getInt throw BufferUnderflowException.
      ACK -> AckFrame(buffer.int)
      NACK -> NackFrame(buffer.int)
      else -> error("Unknown frame type $type")
    }

    /** The request that the other side answer with the frames it has confirmed. */
    fun syncRequest(confirmedNumber: Int): Frame = NackFrame(confirmedNumber)
  }
}
