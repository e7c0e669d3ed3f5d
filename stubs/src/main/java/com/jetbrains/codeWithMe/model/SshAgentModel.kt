// Stand-in for the host's protocol models of SSH agent forwarding (codeWithMe.model): only the members this project calls.
package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.IProtocol
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.util.reactive.Property

/** Asks the client's agent for its identities; the requester is the local process that asked, if known. */
class RequestIdentitiesArg(val requesterProcessInfo: String?, val requesterProcess: SshRequesterProcessInfo? = null)

/** A key blob and its comment, as the agent protocol sends them. */
data class SshAgentIdentity(val keyBlob: ByteArray, val keyComment: ByteArray)

/** Asks the client's agent to sign the data with the key. */
class SignRequestArg(val key: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: String?, val hostName: String?,
                     val requesterProcess: SshRequesterProcessInfo? = null)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

class FailureSignRequestResult : SignRequestResult()

/** The local process that asked the backend's agent. */
class SshRequesterProcessInfo(val pid: Int, val executable: String, val fullCommandLine: String, val processTree: String?)

/** The client's side of agent forwarding: the backend calls these to reach the client's agent. */
class SshAgentProxyModel {
  val enabled = Property(false)
  val requestIdentities = RdCall<RequestIdentitiesArg, List<SshAgentIdentity>>()
  val signRequest = RdCall<SignRequestArg, SignRequestResult>()
}

val IProtocol.sshAgentProxyModel: SshAgentProxyModel
  get() = getOrCreateExtension(SshAgentProxyModel::class.java) { SshAgentProxyModel() }
