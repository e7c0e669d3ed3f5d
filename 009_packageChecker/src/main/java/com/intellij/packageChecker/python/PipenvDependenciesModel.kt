/*
 * Pipenv flavour of the text-based Python dependency model, with its lifetime tied to
 * PackageCheckerDisposable. It refreshes the whole project whenever the Python package manager
 * reports a change. The build file is the module's Pipfile. Dependencies come from parsing that
 * Pipfile as TOML PSI inside a read action and passing it to PipenvBuildFileProvider.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.Disposable
import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.jetbrains.python.extensions.toPsi
import com.jetbrains.python.packaging.common.PythonPackageManagementListener
import com.jetbrains.python.packaging.management.PythonPackageManager
import org.toml.lang.psi.TomlFile

class PipenvDependenciesModel(private val project: Project) : TextedPythonDependenciesModel(project),
    Disposable {

    init {
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)

        project.messageBus.connect(this)
            .subscribe(PythonPackageManager.PACKAGE_MANAGEMENT_TOPIC, object : PythonPackageManagementListener {
                // The sdk argument is ignored, so a package change in any SDK refreshes the whole
                // project.
                override fun packagesChanged(sdk: Sdk) {
                    refresh(project)
                }
            })
    }

    override fun findCorrespondingBuildFileProvider(): PipenvBuildFileProvider {
        // Throws if no PipenvBuildFileProvider extension is registered for the project.
        return BuildFileProvider.EP_NAME.findExtensionOrFail(PipenvBuildFileProvider::class.java, project)
    }

    override fun findBuildFile(module: Module): VirtualFile? =
        module.pipFile

    override fun declaredDependencies(module: Module): List<PackageDeclaration> {
        return ReadAction.compute<List<PackageDeclaration>, RuntimeException> {
            // A missing Pipfile, or one whose PSI is not a TomlFile, yields an empty list without
            // calling the provider.
            val pipFile = module.pipFile?.toPsi(project) as? TomlFile
                ?: return@compute emptyList()
            findCorrespondingBuildFileProvider().declaredDependencies(pipFile)
        }
    }
}
