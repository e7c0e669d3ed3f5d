package com.intellij.packageChecker.service

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.RegistryKeys
import com.intellij.packageChecker.model.ResourceUrl
import com.intellij.packageChecker.model.VulnerabilitiesRepositoryServer
import com.intellij.packageChecker.model.impl.ProjectDependenciesModelImpl
import com.intellij.packageChecker.toolwindow.controller.PackageCheckerViewService
import org.jetbrains.security.ApplicationMode
import org.jetbrains.security.ClientData
import org.jetbrains.security.VulnerabilitiesRepository
import org.jetbrains.security.package_.Package
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap

/**
 * Checks the packages of the project's dependency models on the package-check server and keeps
 * each package's status. Made, it has the models read and checked.
 */
class PackageChecker(private val project: Project) {
  /**
   * ClientData holds the mode's ordinal, so reordering ApplicationMode changes that value.
   */
  private val mode = if (ApplicationManager.getApplication().isHeadlessEnvironment) ApplicationMode.IdeHeadlessService else ApplicationMode.Ide
  /**
   * A new random id for each PackageChecker, one per project.
   */
  private val clientData = ClientData(UUID.randomUUID().toString(), mode.ordinal)
  private val repository: VulnerabilitiesRepository =
    VulnerabilitiesRepositoryServer(clientData, ResourceUrl(RegistryKeys.SERVER_URL), PACKAGES_PATH)
  /**
   * Concurrent: checks write from coroutines while the tool window reads statuses.
   */
  private val statuses = ConcurrentHashMap<Package, PackageStatus>()

  init {
    // Creating the service starts a refresh whose check calls back into it; the refresh is
    // launched, so construction does not wait for it.
    ProjectDependenciesModelImpl.getInstance(project).refresh(project)
  }

  fun getApplicationModeLiteral(): Int = clientData.applicationMode

  /** Null while the package is not checked. */
  fun getStatus(pkg: Package): PackageStatus? = statuses[pkg]

  /**
   * Asks the server about every package of the modules: those it does not name are safe; those it
   * could not check lose their status.
   */
  suspend fun checkPackages() {
    // A set, so a package used by several modules is asked about once.
    val pkgs = ProjectDependenciesModelImpl.getInstance(project).modules
      .flatMap { module -> module.dependencies.flatMap { it.pkgs() } }
      .toSet()
    // One timestamp for every status of this run.
    val now = Date()
    // If the request throws, nothing below runs and all statuses stay as they were.
    val answers = repository.getVulnerabilities(pkgs).associateBy { it.pkg }
    for (pkg in pkgs) {
      val answer = answers[pkg]
      when {
        // A package the server leaves out is recorded as checked, with no findings.
        answer == null -> statuses[pkg] = Checked(pkg, now)
        // Removing the old status makes getStatus return null instead of a stale result.
        answer.status == UNCHECKED -> statuses.remove(pkg)
        // Malicious wins over any vulnerabilities in the same answer.
        answer.status == MALICIOUS -> statuses[pkg] = MaliciousPackage(answer, now)
        answer.vulnerabilities.isEmpty() -> statuses[pkg] = Checked(pkg, now)
        else -> statuses[pkg] = Vulnerable(answer, now)
      }
    }
    // The stored state is rebuilt from scratch, holding only packages that now have a status.
    ProjectDependenciesModelState.getInstance(project).apply {
      clearState()
      updateState(pkgs.filterTo(mutableSetOf()) { statuses.containsKey(it) })
    }
    // Completion is reported only after statuses and state are stored; the view is refreshed last.
    HeadlessSynchronizationService.getInstance(project).setCheckPackagesCompleted()
    PackageCheckerViewService.getInstance(project).vulnerabilityUpdate()
  }

  companion object {
    const val PACKAGES_PATH = "/packages"
    private const val UNCHECKED = "UNCHECKED"
    private const val MALICIOUS = "MALICIOUS"

    fun getInstance(project: Project): PackageChecker = project.service()
  }
}
