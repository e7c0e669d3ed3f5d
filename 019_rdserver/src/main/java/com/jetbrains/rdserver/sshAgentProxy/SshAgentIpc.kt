package com.jetbrains.rdserver.sshAgentProxy

import java.io.Closeable
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.channels.Channels
import java.nio.channels.ServerSocketChannel
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.attribute.PosixFilePermissions
import java.util.UUID

/** A local endpoint that SSH clients reach the forwarded agent through, named by its key. */
abstract class SshAgentIpc(val key: String) : Closeable {
  /** A connection accepted on the endpoint. */
  class Streams(val inputStream: InputStream, val outputStream: OutputStream, private val channel: Closeable) : Closeable {
    /**
     * Closing the channel ends both streams together.
     */
    override fun close() = channel.close()
  }

  abstract val isOpen: Boolean

  /** The local process that made the current request, where the endpoint can tell. */
  open val requesterProcessInfo: String? get() = null

  /**
   * Implementations throw IOException when the endpoint cannot be opened.
   */
  @Throws(IOException::class)
  abstract fun open()

  @Throws(IOException::class)
  abstract fun accept(): Streams

  /** Removes what the endpoint left behind once closed. */
  abstract fun cleanup()
}

/**
 * Makes endpoints for one kind of IPC, and generates keys that name them.
 */
interface SshAgentIpcFactory {
  fun exists(key: String): Boolean

  fun generateKey(): String

  fun create(key: String): SshAgentIpc
}

/** Endpoints as Unix domain sockets: the key is the socket's path, as SSH_AUTH_SOCK names it. */
class UnixDomainSocketAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  override fun generateKey(): String {
    // The directory is readable only by its owner (rwx------), so other local users cannot reach
    // the socket inside it.
    val dir = Files.createTempDirectory("ssh-agent", PosixFilePermissions.asFileAttribute(PosixFilePermissions.fromString("rwx------")))
    // A key looks like <temp dir>/ssh-agent12345/agent.sock, a socket that does not exist yet.
    return dir.resolve("agent.sock").toString()
  }

  override fun create(key: String): SshAgentIpc = object : SshAgentIpc(key) {
    private var server: ServerSocketChannel? = null

    override val isOpen: Boolean
      get() = server?.isOpen == true

    override fun open() {
      // Binding fails when a file already exists at the path. cleanup removes the file left by an
      // earlier socket.
      server = ServerSocketChannel.open(StandardProtocolFamily.UNIX).bind(UnixDomainSocketAddress.of(key))
    }

    override fun accept(): Streams {
      // Blocks until a client connects. Called before open, it throws IOException.
      val channel: SocketChannel = (server ?: throw IOException("Not open: $key")).accept()
      return Streams(Channels.newInputStream(channel), Channels.newOutputStream(channel), channel)
    }

    override fun close() {
      server?.close()
    }

    override fun cleanup() {
      // Closing leaves the socket file in place, so it is removed here. The temp directory stays.
      Files.deleteIfExists(Path.of(key))
    }
  }
}

/** Endpoints as Windows named pipes, which Java's channels cannot serve: opening one fails. */
class WindowsNamedPipeSshAgentIpcFactory : SshAgentIpcFactory {
  override fun exists(key: String): Boolean = Files.exists(Path.of(key))

  /**
   * The name ends in the first 8 characters of a random UUID, as in \\.\pipe\ssh-agent-1a2b3c4d.
   */
  override fun generateKey(): String = "\\\\.\\pipe\\ssh-agent-${UUID.randomUUID().toString().take(8)}"

  override fun create(key: String): SshAgentIpc = object : SshAgentIpc(key) {
    override val isOpen: Boolean
      get() = false

    // Opening always throws, so isOpen is always false and accept cannot succeed.
    override fun open() = throw IOException("Named pipes are not supported: $key")

    override fun accept(): Streams = throw IOException("Not open: $key")

    override fun close() {}

    override fun cleanup() {}
  }
}
