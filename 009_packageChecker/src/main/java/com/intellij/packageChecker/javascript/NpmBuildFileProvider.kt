/*
 * Supplies npm support for package.json files. moduleScript locates a module's package.json as a
 * PSI file. importedPackages reads the dependency names in a file and keeps the packages from the
 * registered NpmProjectDependenciesModel that carry one of those names, and
 * updatePackageDeclaration rewrites the version string of matching entries. Module-level imports
 * and declared dependencies are always empty, and getRoots gives every imported package an empty
 * root list.
 */
package com.intellij.packageChecker.javascript

import com.intellij.javascript.nodejs.PackageJsonData
import com.intellij.json.psi.JsonElementGenerator
import com.intellij.lang.javascript.buildTools.npm.PackageJsonUtil
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.project.ProjectUtil
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.model.ProjectDependenciesModel
import com.intellij.psi.PsiFile
import com.intellij.psi.PsiManager
import org.jetbrains.security.package_.Package

class NpmBuildFileProvider(private val project: Project) : BuildFileProvider {
    override val id = "npm"

    fun moduleScript(module: Module): PsiFile? {
        // Returns null when no module directory can be guessed or it holds no package.json, which
        // makes supports(module) false.
        val moduleRootDir = ProjectUtil.guessModuleDir(module) ?: return null

        val moduleScriptVirtualFile = PackageJsonUtil.findChildPackageJsonFile(moduleRootDir) ?: return null

        // The PSI lookup is skipped once the project is disposed or the file is no longer valid.
        return if (!project.isDisposed && moduleScriptVirtualFile.isValid) {
            PsiManager.getInstance(project).findFile(moduleScriptVirtualFile)
        } else null
    }

    override fun importedPackages(file: PsiFile): List<Package> {
        // Fails instead of returning null when no NpmProjectDependenciesModel extension is
        // registered for the project.
        val dependencyModel: NpmProjectDependenciesModel = ProjectDependenciesModel.EP_NAME
            .findExtensionOrFail(NpmProjectDependenciesModel::class.java, project)

        val allImportedPackages = dependencyModel.importedPackages

        return PackageJsonData.getOrCreate(file.virtualFile)
            .allDependencyEntries.values.map {
                it.name
            }.let {
                // Only names are compared, so a package is kept whatever its version; e.g. a model
                // package named lodash stays when lodash is among the file's dependency entries.
                allImportedPackages.filter { pkg ->
                    it.contains(pkg.name)
                }
            }
    }

    override fun supports(file: PsiFile) = PackageJsonUtil.isPackageJsonFile(file)

    override fun supports(module: Module) = moduleScript(module) != null

    override fun getRoots(file: PsiFile, pkgs: List<Package>): Map<Package, List<Package>> =
        importedPackages(file).associateWith { emptyList<Package>() }

    override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
        val packageJsonFile = PackageJsonUtil.asPackageJsonFile(file) ?: return

        PackageJsonUtil.getAllDependencies(packageJsonFile)
            .filter { it.getName() == pkg.name }
            .forEach {
                val generator = JsonElementGenerator(it.project)
                it.value?.replace(generator.createStringLiteral(version))
            }
    }

    override fun importedPackages(module: Module) = emptyList<Package>()

    override fun declaredDependencies(file: PsiFile) = emptyList<PackageDeclaration>()
}
