// Stand-in for the host's start-up manager: makes the registered project components of a project, then runs its
// project-open activities.
package com.intellij.ide.startup.impl

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking

object StartupManagerImpl {
  @JvmStatic
  fun runPostStartupActivities(project: Project) {
    for (entry in PluginRegistry.getInstance().extensions("project-components")) {
      PluginRegistry.instantiate(entry.implementationClass(), entry.loader, project)
    }
    for (entry in PluginRegistry.getInstance().extensions("com.intellij.postStartupActivity")) {
      val activity = PluginRegistry.instantiate(entry.implementationClass(), entry.loader, null) as ProjectActivity
      runBlocking { activity.execute(project) }
    }
  }
}
