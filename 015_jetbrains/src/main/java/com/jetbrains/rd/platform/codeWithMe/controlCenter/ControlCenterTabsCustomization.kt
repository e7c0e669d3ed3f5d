package com.jetbrains.rd.platform.codeWithMe.controlCenter

import com.intellij.openapi.project.Project
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime

/** A tab of the control centre: whether the project has it, and its content. */
interface ControlCenterTabsCustomization {
  fun isAvailable(project: Project): Boolean

  /**
   * The lifetime passed in bounds the control made for this project.
   */
  fun getControl(lifetime: Lifetime, project: Project): BeControl
}
