package com.intellij.packageChecker.gradle

import com.intellij.openapi.components.service
import com.intellij.openapi.externalSystem.service.project.manage.ProjectDataImportListener
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.packageChecker.service.PackageCheckerDisposable

/** Signals the Gradle model after each import of the project's data. */
class GradleImportListener(private val project: Project) : ProjectDataImportListener {
  init {
    // The subscription ends when the package checker's disposable is disposed, not with this
    // service.
    project.messageBus.connect(PackageCheckerDisposable.getInstance(project)).subscribe(ProjectDataImportListener.TOPIC, this)
  }

  override fun onImportFinished(projectPath: String?) {
    // Does nothing when no Gradle model is registered or it has no channel. trySend never
    // suspends, so a signal the channel cannot take right away is lost.
    ProjectDependenciesModel.EP_NAME.findExtension(GradleProjectDependenciesModel::class.java, project)?.importChannel?.trySend(Unit)
  }

  companion object {
    fun getInstance(project: Project): GradleImportListener = project.service()
  }
}
