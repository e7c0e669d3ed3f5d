package com.intellij.cwm.plugin.host

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.codeWithMe.model.HostCertificate
import com.jetbrains.rd.util.reactive.Property
import java.util.concurrent.ConcurrentHashMap

/** The host's side of the project's sessions. */
@Service(Service.Level.PROJECT)
class HostSessionService {
  companion object {
    fun getInstance(project: Project): HostSessionService = project.service()
  }

  /** The sessions the host accepted and the certificate it shows clients. */
  class SessionManager {
    /**
     * A concurrent set, so sessions may be accepted and checked from any thread. Accepting the
     * same id twice keeps one entry.
     */
    private val accepted = ConcurrentHashMap.newKeySet<String>()

    val hostCertificate = Property<HostCertificate?>(null)

    fun accept(sessionId: String) {
      accepted.add(sessionId)
    }

    /**
     * An id never passed to [accept] is not accepted, and nothing here removes one.
     */
    fun isSessionAccepted(sessionId: String): Boolean = sessionId in accepted
  }

  val sessionManager = SessionManager()
}
