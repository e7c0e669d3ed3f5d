/*
 * Treats setup.py as a build file: it recognizes the file by exact name, reads install
 * requirements through the module that owns it, and can rewrite one declared requirement to pin an
 * exact version.
 */
package com.intellij.packageChecker.python

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.module.Module
import com.intellij.openapi.module.ModuleUtilCore
import com.intellij.openapi.project.Project
import com.intellij.packageChecker.api.PackageDeclaration
import com.intellij.psi.PsiFile
import com.jetbrains.python.packaging.PyPackageUtil
import com.jetbrains.python.packaging.PyRequirement
import com.jetbrains.python.psi.PyElementGenerator
import com.jetbrains.python.psi.PyStringLiteralExpression
import org.jetbrains.security.package_.Package

internal class SetupPyBuildFileProvider(project: Project) : PythonBuildFileProvider(project) {
    override val id: String
        get() = "setup.py"

    override fun moduleScript(module: Module): PsiFile? {
        return PyPackageUtil.findSetupPy(module)
    }

    override fun getRequirementsFromFile(file: PsiFile): List<PyRequirement> {
        // The file is used only to find its module; requirements come from that module's setup.py,
        // and a file outside any module gives an empty list.
        return ModuleUtilCore.findModuleForFile(file)?.let { PyPackageUtil.findSetupPyRequires(it) } ?: emptyList()
    }

    override fun supports(file: PsiFile) = "setup.py" == file.name

    override fun updatePackageDeclaration(file: PsiFile, pkg: Package, version: String) {
        val declaration = declaredDependencies(file).find { it.pkg == pkg } ?: return
        
        val strLiteral = declaration?.psiElement ?: return
        if (strLiteral !is PyStringLiteralExpression) return

        // Reached only when a declaration with the same package exists and its element is a string
        // literal. The literal is replaced with name==version, e.g. package requests and version
        // 2.31.0 give "requests==2.31.0", dropping any earlier specifier in that string.
        ApplicationManager.getApplication().runWriteAction {
            val generator = PyElementGenerator.getInstance(project)
            val newValue = generator.createStringLiteralFromString("${pkg.name}==${version}")
            strLiteral.replace(newValue)
        }
    }
}
