/*
 * Keeps one set of packages per project in the cache file, with roaming disabled. The platform
 * reads and writes the State object through getState and loadState. The converter stores the whole
 * set as a single JSON string under PROJECT_STATE, using the shared Jackson mapper. updateState
 * fills the set only while it is empty, so a different set can replace stored packages only after
 * clearState.
 */
package com.intellij.packageChecker.service

import com.fasterxml.jackson.core.type.TypeReference
import com.fasterxml.jackson.databind.DeserializationFeature
import com.fasterxml.jackson.databind.ObjectMapper
import com.fasterxml.jackson.module.kotlin.registerKotlinModule
import com.intellij.openapi.components.PersistentStateComponent
import com.intellij.openapi.components.RoamingType
import com.intellij.openapi.components.Service
import com.intellij.openapi.components.Storage
import com.intellij.openapi.components.StoragePathMacros
import com.intellij.openapi.project.Project
import com.intellij.util.xmlb.Converter
import com.intellij.util.xmlb.annotations.OptionTag
import org.jetbrains.security.package_.Package

@Service(Service.Level.PROJECT)
@com.intellij.openapi.components.State(name = "ProjectDependenciesModelState", storages = [(Storage(value = StoragePathMacros.CACHE_FILE, roamingType = RoamingType.DISABLED))])
class ProjectDependenciesModelState : PersistentStateComponent<ProjectDependenciesModelState.State> {

  class State {
    /**
     * The converter turns the whole package set into one JSON string rather than separate
     * elements.
     */
    @get:OptionTag("PROJECT_STATE", converter = PackagesConverter::class)
    var packages: Set<Package> = emptySet()
  }

  private var _state = State()

  fun clearState() {
    _state.packages = emptySet()
  }

  override fun getState(): State {
    return _state
  }

  override fun loadState(state: State) {
    // A set loaded here counts as existing state, so later updateState calls are ignored until
    // clearState runs.
    _state = state
  }

  class PackagesConverter : Converter<Set<Package>>() {
    override fun toString(value: Set<Package>): String? {
      return mapper.writeValueAsString(value)
    }

    override fun fromString(value: String): Set<Package> {
      return mapper.readValue(value, object : TypeReference<Set<Package>>() {})
    }
  }

  fun isEmpty() = _state.packages.isEmpty()

  fun updateState(packages: Set<Package>) {
    // For example, with {a} stored, updateState({b}) keeps {a}. Passing an empty set leaves the
    // state empty.
    if (_state.packages.isEmpty()) {
      _state.packages = packages
    }
  }

  companion object {

    /**
     * Unknown JSON fields are skipped rather than failing, so stored entries with extra properties
     * still load.
     */
    val mapper: ObjectMapper = ObjectMapper().registerKotlinModule().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)

    fun getInstance(project: Project): ProjectDependenciesModelState = project.getService(ProjectDependenciesModelState::class.java)
  }
}
