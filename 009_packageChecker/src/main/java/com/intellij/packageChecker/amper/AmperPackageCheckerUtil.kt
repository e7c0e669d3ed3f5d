/*
 * Reads Maven coordinates from Amper build files and their templates and turns them into interned
 * Package declarations tied to their PSI elements. findDeclaredDependenciesInFile walks each
 * dependency value under a read action, picks a YAML or Amper JSON-like walker to get the
 * coordinate text, and parses it with parseCoordinates. createPackage applies the same parsing to
 * dependencies from the model. getOrFindDeclaredDependenciesInFileOnly caches the result per file,
 * while findDeclaredDependenciesFollowingLinks also collects the module's template files, without
 * caching.
 */
package com.intellij.packageChecker.amper

import com.intellij.amper.codeInsight.findAllDependenciesValues
import com.intellij.amper.findAmperModuleForModuleFile
import com.intellij.amper.lang.AmperElement
import com.intellij.amper.langImpl.adapter.AmperJsonLikePsiWalker
import com.intellij.amper.project.entities.AmperModel
import com.intellij.java.library.MavenCoordinates
import com.intellij.openapi.application.runReadAction
import com.intellij.openapi.project.Project
import com.intellij.openapi.roots.ProjectRootManager
import com.intellij.openapi.util.text.StringUtil
import com.intellij.openapi.vfs.VfsUtil
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.findPsiFile
import com.intellij.packageChecker.PackagesInterner
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiFile
import com.intellij.psi.impl.source.tree.LeafPsiElement
import com.intellij.psi.util.CachedValueProvider
import com.intellij.psi.util.CachedValuesManager
import com.intellij.workspaceModel.ide.toPath
import com.jetbrains.jsonSchema.extension.JsonLikePsiWalker
import org.jetbrains.security.package_.Package
import org.jetbrains.security.package_.PackageType
import org.jetbrains.yaml.psi.YAMLPsiElement
import org.jetbrains.yaml.schema.YamlJsonPsiWalker

/**
 * Returns null when the coordinate string has fewer than three parts. An optional fourth part is
 * parsed but not carried into the Package.
 */
internal fun createPackage(dependency: AmperModel.Fragment.Notation.MavenDependency): Package? {
    val coordinates = parseCoordinates(dependency.coordinates) ?: return null
    return Package(PackageType.maven, coordinates.groupId, coordinates.artifactId, coordinates.version)
}

internal fun getOrFindDeclaredDependenciesInFileOnly(psiFile: PsiFile): List<PackageDeclaration> {
    // The list is cached on the PSI file and recomputed when project roots change, when the Amper
    // files tracker records a change, or when this file itself changes.
    return CachedValuesManager.getCachedValue(psiFile) {
        val list = findDeclaredDependenciesInFile(psiFile)
        CachedValueProvider.Result.create(
            list,
            ProjectRootManager.getInstance(psiFile.project),
            AmperFilesModificationTracker.getInstance(psiFile.project),
            psiFile,
        )
    }
}

/**
 * Collects the dependencies declared in the build file and in its templates; PSI is accessed under read actions
 */
internal fun findDeclaredDependenciesFollowingLinks(project: Project, buildFile: VirtualFile): List<PackageDeclaration> {
    val dependencyElements = mutableListOf<PackageDeclaration>()

    val file = runReadAction { buildFile.findPsiFile(project) } ?: return emptyList()
    dependencyElements.addAll(findDeclaredDependenciesInFile(file))

    val module = findAmperModuleForModuleFile(project, buildFile) ?: return emptyList()

    // Template paths come from the Amper model. A template missing from the VFS (looked up without
    // refresh) or without PSI is skipped rather than treated as an error.
    val templatePaths = module.templates.map { it.toPath() }
    for (path in templatePaths) {
        val virtualFile = VfsUtil.findFile(path, false) ?: continue
        val templatePsiFile = runReadAction { virtualFile.findPsiFile(project) } ?: continue
        dependencyElements.addAll(findDeclaredDependenciesInFile(templatePsiFile))
    }

    return dependencyElements
}

private fun findDeclaredDependenciesInFile(file: PsiFile): List<PackageDeclaration> {
    val result = mutableListOf<PackageDeclaration>()
    runReadAction {
        for (dependency in file.findAllDependenciesValues()) {
            // The walker is chosen from the element itself or, for a bare leaf token, from its
            // parent. Elements that belong to neither language get no walker and are skipped.
            val walker: JsonLikePsiWalker? = when {
                dependency is YAMLPsiElement ||
                        (dependency is LeafPsiElement && dependency.parent is YAMLPsiElement) ->
                    YamlJsonPsiWalker.INSTANCE
                dependency is AmperElement ||
                        (dependency is LeafPsiElement && dependency.parent is AmperElement) ->
                    AmperJsonLikePsiWalker.INSTANCE
                else -> null
            }

            // either string literal or property of a map
            val dependencyText = walker?.createValueAdapter(dependency)?.let {
                // A quoted value such as "g:a:1.0" is unquoted. A value that is not a literal
                // falls back to the name of its parent property, so the map form keyed by
                // coordinates still yields them.
                if (it.isStringLiteral) StringUtil.unquoteString(it.delegate.text)
                else null
            } ?: walker?.getParentPropertyAdapter(dependency)?.name ?: continue

            val coordinates = parseCoordinates(dependencyText) ?: continue
            val pkg = Package(PackageType.maven, coordinates.groupId, coordinates.artifactId, coordinates.version)

            // The stored element is the dependency value itself; updatePackageDeclaration later
            // replaces that element.
            result.add(PackageDeclaration(
                PackagesInterner.getInstance(file.project).intern(pkg),
                dependency,
                null,
            ))
        }
    }
    return result
}

private fun parseCoordinates(coordinates: String): MavenCoordinates? {
    val coordinatesList = coordinates.split(":")

    // For example, "g:a:1.0" gives group g, artifact a, version 1.0 and no type, while "g:a"
    // returns null. Parts after the fourth are ignored.
    if (coordinatesList.size < 3) return null

    return MavenCoordinates(
        groupId = coordinatesList[0],
        artifactId = coordinatesList[1],
        version = coordinatesList[2],
        type = coordinatesList.getOrNull(3),
    )
}
