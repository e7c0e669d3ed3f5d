// Stand-in for the host's start-up manager: makes the registered project components of a project, then runs its
// project-open activities; one that fails is logged and the next goes on.
package com.intellij.ide.startup.impl

import com.intellij.ide.plugins.PluginRegistry
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import kotlinx.coroutines.runBlocking

object StartupManagerImpl {
  private val LOG = Logger.getInstance(StartupManagerImpl::class.java)

  @JvmStatic
  fun runPostStartupActivities(project: Project) {
    for (entry in PluginRegistry.getInstance().extensions("project-components")) {
      runLogged(entry) { PluginRegistry.instantiate(entry.implementationClass(), entry.loader, project) }
    }
    for (entry in PluginRegistry.getInstance().extensions("com.intellij.postStartupActivity")) {
      runLogged(entry) {
        val activity = PluginRegistry.instantiate(entry.implementationClass(), entry.loader, null) as ProjectActivity
        runBlocking { activity.execute(project) }
      }
    }
  }

  private fun runLogged(entry: PluginRegistry.ExtensionEntry, action: () -> Unit) {
    try {
      action()
    }
    catch (e: Throwable) {
      LOG.error("Cannot make or run ${entry.implementationClass()}", e)
    }
  }
}
