package com.jetbrains.thinclient.sshAgentProxy

import com.jcraft.jsch.agentproxy.AgentProxy
import com.jetbrains.codeWithMe.model.FailureSignRequestResult
import com.jetbrains.codeWithMe.model.RequestIdentitiesArg
import com.jetbrains.codeWithMe.model.SignRequestArg
import com.jetbrains.codeWithMe.model.SignRequestResult
import com.jetbrains.codeWithMe.model.SshAgentIdentity
import com.jetbrains.codeWithMe.model.SuccessSignRequestResult
import com.jetbrains.rd.platform.codeWithMe.sshAgentProxy.SshAgentConnection

/** Answers the backend's agent requests from a local agent. */
class SshAgentConnectionOverProxy(private val agentProxy: AgentProxy) : SshAgentConnection {
  /**
   * The argument is unused, and every identity of the local agent is listed.
   */
  override fun requestIdentities(arg: RequestIdentitiesArg): List<SshAgentIdentity> =
    agentProxy.identities.map { SshAgentIdentity(it.blob, it.comment) }

  override fun sign(arg: SignRequestArg): SignRequestResult =
    agentProxy.sign(arg.key, arg.data)?.let { SuccessSignRequestResult(it) } ?: FailureSignRequestResult()
}
