package com.jetbrains.rdserver.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.SearchableConfigurable
import com.intellij.openapi.options.ShowSettingsUtil
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.ConfigurableInfo

/** The settings pages of a project (or of the application, without one), and the client's view of each, by id. */
class BackendConfigurablesStorage(project: Project?) {
  /**
   * The pages are read once, at construction. Pages added later are not seen.
   */
  val configurables: Array<Configurable> = ShowSettingsUtil.getInstance().getConfigurables(project)

  val configurablesInfos: List<ConfigurableInfo> = configurables.map { ConfigurableInfo(idOf(it), it.displayName) }

  /**
   * When two pages share an id, only the first is found.
   */
  fun getConfigurable(id: String): Configurable? = configurables.firstOrNull { idOf(it) == id }

  /**
   * A page that is not searchable is known by its class name, so two pages of the same class share
   * an id.
   */
  private fun idOf(configurable: Configurable): String = (configurable as? SearchableConfigurable)?.id ?: configurable.javaClass.name
}
