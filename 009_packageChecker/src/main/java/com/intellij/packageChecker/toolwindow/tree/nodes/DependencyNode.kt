package com.intellij.packageChecker.toolwindow.tree.nodes

import com.intellij.packageChecker.model.Dependency
import com.intellij.packageChecker.service.MaliciousPackage
import com.intellij.packageChecker.service.PackageChecker
import com.intellij.packageChecker.service.Vulnerable
import com.intellij.ui.treeStructure.SimpleNode
import org.jetbrains.security.package_.Package

class DependencyNode(val dependency: Dependency, parent: SimpleNode) : SimpleNode(parent) {
  /**
   * Built on first use, so child nodes exist only for the branches whose children are asked for.
   */
  private val dependencies: Array<SimpleNode> by lazy {
    dependency.children.map { DependencyNode(it, this) }.toTypedArray()
  }

  override fun getName(): String = dependency.pkg.humanReadableCoordinates

  override fun getChildren(): Array<SimpleNode> = dependencies

  fun isVulnerable(): Boolean = isVulnerable(dependency.pkg)

  /** Adds the vulnerable packages of this dependency and of those it brings in to [packages]. */
  fun distinctVulnerablePackages(packages: MutableSet<Package>) {
    // Only vulnerable packages are added; the same package reached through several dependencies
    // lands once, as the target is a set.
    dependency.pkgs().filterTo(packages) { isVulnerable(it) }
  }

  private fun isVulnerable(pkg: Package): Boolean {
    val status = PackageChecker.getInstance(myProject).getStatus(pkg)
    // A malicious package counts as vulnerable even when it lists no vulnerability.
    return status is Vulnerable || status is MaliciousPackage
  }
}
