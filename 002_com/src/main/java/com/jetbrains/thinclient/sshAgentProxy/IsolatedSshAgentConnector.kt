package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxyException
import com.jcraft.jsch.agentproxy.Buffer
import com.jcraft.jsch.agentproxy.Connector
import java.io.File
import java.io.IOException
import java.net.StandardProtocolFamily
import java.net.UnixDomainSocketAddress
import java.nio.ByteBuffer
import java.nio.channels.SocketChannel
import java.nio.file.Files
import java.nio.file.Path
import java.util.concurrent.TimeUnit

/**
 * An agent of its own, holding only the keys added here: a private `ssh-agent` started from [binariesDirectory] on a
 * socket in a temporary folder, so that the user's own agent and its keys are not shared.
 */
class IsolatedSshAgentConnector private constructor(
  private val askPassSupport: SshAskPassSupport,
  private val binariesDirectory: () -> File,
) : Connector {
  /** Gives `ssh-add` a program to ask for a key's passphrase, or none. */
  interface SshAskPassSupport {
    fun askPassProgram(): String?
  }

  /**
   * Both are set together once the socket appears. A dead process makes the next use start a fresh
   * agent.
   */
  private var agent: Process? = null
  private var socket: Path? = null

  override fun getName(): String = "isolated-ssh-agent"

  override fun isAvailable(): Boolean = binary("ssh-agent").canExecute()

  /**
   * One request at a time, each on its own connection, so answers cannot interleave.
   */
  @Synchronized
  override fun query(buffer: Buffer) {
    try {
      SocketChannel.open(StandardProtocolFamily.UNIX).use { channel ->
        channel.connect(UnixDomainSocketAddress.of(startedSocket()))
        channel.write(ByteBuffer.wrap(buffer.buffer, 0, buffer.length))
        // The reply is a 4-byte big-endian length followed by that many bytes. For example, a
        // length of 5 means five more bytes are read.
        val length = ByteBuffer.allocate(Int.SIZE_BYTES)
        readFully(channel, length)
        val answer = ByteBuffer.allocate(length.flip().int)
        readFully(channel, answer)
        buffer.reset()
        // The answer replaces the request in the caller's buffer.
        buffer.checkFreeSize(answer.capacity())
        buffer.putByte(answer.array())
      }
    }
    catch (e: IOException) {
      // Callers of the connector get socket failures as AgentProxyException.
      throw AgentProxyException(e.toString())
    }
  }

  /** Removes every key from the agent. */
  @Synchronized
  fun clearKeys() {
    // No running agent means there are no keys to clear, so nothing is started for it.
    if (agent?.isAlive == true) sshAdd("-D")
  }

  /** Loads the key file into the agent. */
  @Synchronized
  fun addSshKey(keyFile: File) {
    startedSocket()
    sshAdd(keyFile.path)
  }

  private fun sshAdd(argument: String) {
    val builder = ProcessBuilder(binary("ssh-add").path, argument).redirectErrorStream(true)
    // Points ssh-add at this agent only, not at the user's.
    builder.environment()["SSH_AUTH_SOCK"] = socket.toString()
    askPassSupport.askPassProgram()?.let {
      builder.environment()["SSH_ASKPASS"] = it
      // force makes ssh-add use the program whatever the terminal or display.
      builder.environment()["SSH_ASKPASS_REQUIRE"] = "force"
    }
    val process = builder.start()
    // Output is read to the end before waiting, so a full pipe cannot stall ssh-add. The 30-second
    // limit starts only after ssh-add closes its output.
    val output = process.inputStream.readAllBytes().decodeToString()
    if (!process.waitFor(30, TimeUnit.SECONDS) || process.exitValue() != 0) {
      throw IOException("ssh-add $argument failed: $output")
    }
  }

  private fun startedSocket(): Path {
    val running = socket
    if (running != null && agent?.isAlive == true) return running
    // A new temporary folder for each start, so an old socket is never reused.
    val path = Files.createTempDirectory("ssh-agent").resolve("agent.sock")
    // -D keeps the agent in the foreground as this child process, so it can be watched and
    // destroyed.
    val process = ProcessBuilder(binary("ssh-agent").path, "-D", "-a", path.toString()).redirectErrorStream(true).start()
    // Stops the agent when the JVM exits. Each restart adds another hook.
    Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
    val deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(10)
    // The socket file appearing is the sign the agent is listening. Polled every 20 ms for up to
    // 10 seconds.
    while (!Files.exists(path)) {
      if (!process.isAlive || System.nanoTime() > deadline) throw IOException("ssh-agent did not start")
      Thread.sleep(20)
    }
    agent = process
    socket = path
    return path
  }

  private fun binary(name: String): File =
    File(binariesDirectory(), name).takeIf { it.exists() } ?: File(binariesDirectory(), "$name.exe")

  private fun readFully(channel: SocketChannel, target: ByteBuffer) {
    while (target.hasRemaining()) {
      if (channel.read(target) < 0) throw IOException("The agent closed the connection")
    }
  }

  companion object {
    /** The host's own passphrase prompt is not part of this program: keys with a passphrase need SSH_ASKPASS set by the user. */
    fun createIdeaAskPassSupport(): SshAskPassSupport = object : SshAskPassSupport {
      override fun askPassProgram(): String? = System.getenv("SSH_ASKPASS")
    }

    fun createConnector(askPassSupport: SshAskPassSupport, binariesDirectory: () -> File): IsolatedSshAgentConnector =
      IsolatedSshAgentConnector(askPassSupport, binariesDirectory)
  }
}
