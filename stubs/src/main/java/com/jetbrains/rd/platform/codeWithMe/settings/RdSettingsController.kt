// Stand-in for the host's RdSettingsController (remote-development platform): only the members this project calls.
package com.jetbrains.rd.platform.codeWithMe.settings

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.ComponentManager
import com.intellij.openapi.project.Project
import com.intellij.platform.settings.DelegatedSettingsController

/** Settings of the application, or of a project, kept by a storage service of the same level. */
abstract class RdSettingsController(protected val project: Project?) : DelegatedSettingsController {
  protected val componentManager: ComponentManager
    get() = project ?: ApplicationManager.getApplication()

  abstract val storageService: RdSettingsStorageService

  abstract fun createProjectController(project: Project): DelegatedSettingsController
}
