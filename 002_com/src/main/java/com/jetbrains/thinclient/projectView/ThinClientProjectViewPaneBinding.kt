package com.jetbrains.thinclient.projectView

import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ProjectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime

/** A backend project view pane shown in a client project, for as long as the lifetime lasts. */
class ThinClientProjectViewPaneBinding(val project: Project, val lifetime: Lifetime, val model: ProjectViewPaneModel)
