/*
 * Feeds a module's requirements.txt into the dependency model: PyPackageUtil finds and parses the
 * file, while support checks and declared dependencies go to the registered
 * RequirementsTxtBuildFileProvider extension. Library dependencies are the packages installed in
 * the module's Python SDK. The instance is made a child of the project's PackageCheckerDisposable,
 * and its message-bus connection is owned by the instance, so both end when that parent is
 * disposed; each package-management event refreshes the project.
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
import com.intellij.packageChecker.model.LibraryDependency
import com.intellij.packageChecker.service.PackageCheckerDisposable
import com.intellij.psi.PsiFile
import com.jetbrains.python.packaging.PyPackageUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.packaging.common.PythonPackageManagementListener
import com.jetbrains.python.packaging.management.PythonPackageManager
import com.jetbrains.python.sdk.PythonSdkUtil

internal class RequirementsTxtDependenciesModel(private val project: Project) : PyPIProjectDependenciesModel(project) {
    override val buildFileName: String = "requirements.txt"

    init {
        // Kotlin runs init blocks in order, so this registration happens before the bus connection
        // below is parented to this instance.
        Disposer.register(PackageCheckerDisposable.getInstance(project), this)
    }
    
    override fun findBuildFile(module: Module): VirtualFile? {
        return PyPackageUtil.findRequirementsTxt(module)
    }

    override fun getBuildFileSpecificRequirements(module: Module) : List<PyRequirement> {
        // Parsing reads PSI, so it runs under a read lock; a null result from the parser becomes
        // an empty list.
        return ReadAction.compute<List<PyRequirement>, Throwable> { PyPackageUtil.getRequirementsFromTxt(module) }
            ?: emptyList()
    }

    init {
        project.messageBus.connect(this).subscribe(PythonPackageManager.PACKAGE_MANAGEMENT_TOPIC, object : PythonPackageManagementListener {
                // The sdk argument is not checked, so a change in any interpreter refreshes the
                // whole project.
                override fun packagesChanged(sdk: Sdk) {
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

    override fun libraryDependencies(module: Module): List<LibraryDependency> {
        // A module without a Python SDK yields an empty list; otherwise each installed package
        // maps to one PythonLibraryDependency.
        return PythonSdkUtil.findPythonSdk(module)?.let {
            val installedPackages = PythonPackageManager.forSdk(module.project, it).installedPackages
            installedPackages.map { pythonPackage -> PythonLibraryDependency(pythonPackage) }
        } ?: emptyList()
    }

    /**
     * The extension is looked up on every call, and findExtensionOrFail throws if no
     * RequirementsTxtBuildFileProvider is registered.
     */
    override fun findCorrespondingBuildFileProvider(): RequirementsTxtBuildFileProvider =
        BuildFileProvider.EP_NAME.findExtensionOrFail(RequirementsTxtBuildFileProvider::class.java, project)
}
