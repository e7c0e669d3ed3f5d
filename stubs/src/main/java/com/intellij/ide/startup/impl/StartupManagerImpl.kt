// Stand-in for the host's start-up manager: runs the registered project-open activities of a project.
package com.intellij.ide.startup.impl

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking

object StartupManagerImpl {
  @JvmStatic
  fun runPostStartupActivities(project: Project) {
    for (entry in PluginRegistry.getInstance().extensions("com.intellij.postStartupActivity")) {
      val activity = PluginRegistry.instantiate(entry.implementationClass(), entry.loader, null) as ProjectActivity
      runBlocking { activity.execute(project) }
    }
  }
}
