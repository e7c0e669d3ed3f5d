// Stand-in for the host's protocol models of SSH agent forwarding (codeWithMe.model): only the members this project calls.
package com.jetbrains.codeWithMe.model

/** Asks the client's agent for its identities; the requester is the local process that asked, if known. */
class RequestIdentitiesArg(val requesterProcessInfo: String?)

/** A key blob and its comment, as the agent protocol sends them. */
data class SshAgentIdentity(val keyBlob: ByteArray, val keyComment: ByteArray)

/** Asks the client's agent to sign the data with the key. */
class SignRequestArg(val key: ByteArray, val data: ByteArray, val flags: UInt, val requesterProcessInfo: String?, val hostName: String?)

sealed class SignRequestResult

class SuccessSignRequestResult(val signature: ByteArray) : SignRequestResult()

object FailureSignRequestResult : SignRequestResult()
