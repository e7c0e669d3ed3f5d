package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager

/** The fingerprints of the sessions this client took part in, to pick their hosts' log folders. */
class ThinClientDiagnosticsService {
  /**
   * A new manager on every call, so nothing is cached between calls. Only the fingerprint strings
   * are kept.
   */
  suspend fun getFingerprints(): FingerprintsData {
    val manager = FingerprintJsonManager()
    return FingerprintsData(manager.getFingerprints(manager.getProjectFingerprintFilePath(), false).map { it.fingerprint })
  }

  companion object {
    /**
     * A project service: one instance per project.
     */
    fun getInstance(project: Project): ThinClientDiagnosticsService = project.service()
  }
}
