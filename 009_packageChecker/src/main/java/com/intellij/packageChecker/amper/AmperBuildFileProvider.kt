/*
 * Exposes Amper module files to the package checker. It reads Maven dependencies either from the
 * Amper model (per module file or per platform module) or from the file's PSI, and it can rewrite
 * a dependency's version in place. Model lookups go through findPackagesForFragment, which parses
 * coordinates with createPackage and interns each result through PackagesInterner so that equal
 * packages share one instance. PSI lookups and version updates both use the cached
 * getOrFindDeclaredDependenciesInFileOnly, so updatePackageDeclaration edits the same element that
 * declaredDependencies reported.
 */
package com.intellij.packageChecker.amper

import com.intellij.amper.codeInsight.replaceWithDependency
import com.intellij.amper.findAmperModuleForModuleFile
import com.intellij.amper.findFragmentForPlatformModule
import com.intellij.amper.isAmperFile
import com.intellij.amper.isAmperModule
import com.intellij.amper.project.entities.AmperModel
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiFile
import org.jetbrains.security.package_.Package

internal class AmperBuildFileProvider(private val project: Project) : BuildFileProvider {
    override val id = "amper"

    override fun supports(file: PsiFile) = file.isAmperFile()

    override fun supports(module: Module) = module.isAmperModule

    /**
     * Joins the packages of every fragment of the module that owns this file, so a dependency
     * declared in several fragments appears once per fragment. Returns empty when the file maps to
     * no Amper module.
     */
    override fun importedPackages(file: PsiFile): List<Package> {
        val module = findAmperModuleForModuleFile(file) ?: return emptyList()

        val result = mutableListOf<Package>()

        for (fragment in module.fragments) {
            result.addAll(fragment.findPackagesForFragment())
        }

        return result
    }

    /**
     * Keeps only Maven-notation dependencies. Entries with fewer than three colon-separated parts
     * make createPackage return null and are dropped.
     */
    private fun AmperModel.Fragment.findPackagesForFragment(): List<Package> =
        externalDependencies
            .filterIsInstance<AmperModel.Fragment.Notation.MavenDependency>()
            .mapNotNull {
                val pkg = createPackage(it) ?: return@mapNotNull null
                PackagesInterner.getInstance(project).intern(pkg)
            }

    override fun importedPackages(module: Module): List<Package> {
        val fragment = findFragmentForPlatformModule(module) ?: return emptyList()
        return fragment.findPackagesForFragment()
    }

    override fun declaredDependencies(file: PsiFile): List<PackageDeclaration> {
        return getOrFindDeclaredDependenciesInFileOnly(file)
    }

    override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
        // Matches the requested package with Package.matches against the cached PSI declarations,
        // then swaps that element's text for new coordinates.
        val dependency = getOrFindDeclaredDependenciesInFileOnly(file).find { it.pkg.matches(pkg) }
        val oldElement = dependency?.psiElement
        if (oldElement == null) {
            LOG.warn("Dependency $dependency not found in $file")
            return
        }
        // The caller's version always replaces the old one; for example, namespace g, name a and
        // version 2.0 give g:a:2.0.
        val newCoordinates = "${pkg.namespace}:${pkg.name}:$version"
        oldElement.replaceWithDependency(newCoordinates)
    }

    /**
     * Each declared package becomes its own root, mapped to an empty list. Keys are interned
     * packages, so one declared in several fragments collapses into a single entry.
     */
    override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> {
        val module = findAmperModuleForModuleFile(file) ?: return emptyMap()

        val map = mutableMapOf<Package, List<Package>>()

        for (fragment in module.fragments) {
            fragment.externalDependencies
                .filterIsInstance<AmperModel.Fragment.Notation.MavenDependency>()
                .mapNotNull { createPackage(it) }
                .map { PackagesInterner.getInstance(project).intern(it) }
                .forEach {
                    map[it] = emptyList()
                }
        }

        return map
    }

    companion object {
        val LOG = logger<AmperBuildFileProvider>()
    }
}
