// Stand-in for the host's session protocol models (rd.platform.codeWithMe.model): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.model

/** The host's certificate that clients check the host by. */
class HostCertificate(val certificate: ByteArray)

/** Why a session ended. */
class SessionEndInfo(val reason: String)
