package com.intellij.packageChecker.model

import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project

/** The platform modules of a project at one moment. */
class ProjectSnapshot(val project: Project, val modules: List<Module>)
