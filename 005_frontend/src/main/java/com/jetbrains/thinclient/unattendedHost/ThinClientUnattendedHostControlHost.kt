package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.Service
import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.CodeWithMeUnattendedHostControlModel
import com.jetbrains.rd.util.reactive.Property

/** This client's control connection to an unattended host, while there is one. */
@Service
class ThinClientUnattendedHostControlHost {
  class ControlSession(val model: CodeWithMeUnattendedHostControlModel)

  /**
   * Null while there is no control connection, so check it before reaching the model.
   */
  val session = Property<ControlSession?>(null)

  companion object {
    fun getInstance(): ThinClientUnattendedHostControlHost = service()
  }
}
