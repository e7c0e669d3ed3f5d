// Stand-in for the host's rd platform functions (com.jetbrains.rd.platform): only the members this project calls.
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.ide.model.RdProjectId

/** A project's protocol id: its name. */
val Project.rdProjectId: RdProjectId
  get() = RdProjectId(name)

/** The open project of that id, or null. */
fun RdProjectId.toProject(): Project? = ProjectManager.getInstance().openProjects.firstOrNull { it.rdProjectId == this }
