package com.intellij.packageChecker.service

import com.intellij.openapi.Disposable
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

/** The parent of the package checker's disposables in a project; disposed with the project. */
class PackageCheckerDisposable : Disposable {
  /**
   * Holds nothing itself; the platform disposes whatever is registered under it along with it.
   */
  override fun dispose() {
  }

  companion object {
    fun getInstance(project: Project): PackageCheckerDisposable = project.service()
  }
}
