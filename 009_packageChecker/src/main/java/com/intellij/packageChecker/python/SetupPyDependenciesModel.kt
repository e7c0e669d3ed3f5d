/*
 * Models setup.py dependencies the same way the requirements.txt model does: the build file is the
 * module's setup.py found through PyPackageUtil, its requirements are read under a read lock, and
 * support checks and declared dependencies go through the registered SetupPyBuildFileProvider. On
 * construction the instance is attached to the project's PackageCheckerDisposable and opens a bus
 * connection owned by itself, refreshing the project on every package-management event.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.application.ReadAction
import com.intellij.openapi.module.Module
import com.intellij.openapi.project.Project
import com.intellij.openapi.projectRoots.Sdk
import com.intellij.openapi.util.Disposer
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.packageChecker.api.BuildFileProvider
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.psi.PsiFile
import com.jetbrains.python.packaging.PyPackageUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.common.PythonPackageManagementListener
import com.jetbrains.python.packaging.management.PythonPackageManager

internal class SetupPyDependenciesModel(private val project: Project) : PyPIProjectDependenciesModel(project) {
    override val buildFileName: String = "setup.py"

    init {
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    }
    
    override fun findBuildFile(module: Module): VirtualFile? {
        // findSetupPy returns PSI, so its virtual file is taken; a module without setup.py gives
        // null.
        return PyPackageUtil.findSetupPy(module)?.virtualFile
    }

    override fun getBuildFileSpecificRequirements(module: Module) : List<PyRequirement> {
        // findSetupPyRequires reads PSI and so runs in a read action; a null result becomes an
        // empty list.
        return ReadAction.compute<List<PyRequirement>, Throwable> { PyPackageUtil.findSetupPyRequires(module) }
            ?: emptyList()
    }

    init {
        project.messageBus.connect(this).subscribe(PythonPackageManager.PACKAGE_MANAGEMENT_TOPIC, object : PythonPackageManagementListener {
                override fun packagesChanged(sdk: Sdk) {
                    // The sdk argument is not inspected; any SDK's change refreshes the project.
                    refresh(project)
                }
            })
    }


    override fun supports(psiFile: PsiFile): Boolean {
        return findCorrespondingBuildFileProvider().supports(psiFile)
    }

    override fun supports(module: Module): Boolean {
        return findCorrespondingBuildFileProvider().supports(module)
    }
    
    override fun declaredDependencies(psiFile: PsiFile): List<PackageDeclaration> {
        return findCorrespondingBuildFileProvider().declaredDependencies(psiFile)
    }

    override fun declaredDependencies(module: Module): List<PackageDeclaration> {
        return findCorrespondingBuildFileProvider().declaredDependencies(module)
    }

    /**
     * Resolved from the extension point on each call; throws if SetupPyBuildFileProvider is not
     * registered.
     */
    override fun findCorrespondingBuildFileProvider(): SetupPyBuildFileProvider =
        BuildFileProvider.EP_NAME.findExtensionOrFail(SetupPyBuildFileProvider::class.java, project)
}
