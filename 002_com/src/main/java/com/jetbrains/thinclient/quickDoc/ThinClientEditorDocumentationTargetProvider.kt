package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.platform.util.lifetime
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes

/** The project's quick documentation from the backend: one popup session at a time, each opening one ending the last. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private val sessionLifetimes = SequentialLifetimes(project.lifetime)

  /**
   * Each read ends the previous session's lifetime and opens a new one, so read it once per popup.
   */
  val nextLifetime: Lifetime
    get() = sessionLifetimes.next()
}
