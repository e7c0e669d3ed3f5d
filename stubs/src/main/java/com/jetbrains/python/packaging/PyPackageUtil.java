// Stand-in for the Python plug-in's PyPackageUtil: a module's requirements.txt and setup.py, in its directory.
package com.jetbrains.python.packaging;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.project.ProjectUtil;
import com.intellij.openapi.projectRoots.Sdk;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiManager;
import com.jetbrains.python.psi.PyFile;
import com.jetbrains.python.psi.PyStringLiteralExpression;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public final class PyPackageUtil {
  private static final Pattern INSTALL_REQUIRES = Pattern.compile("install_requires\\s*=\\s*\\[([^]]*)]");

  private PyPackageUtil() { }

  public static VirtualFile findRequirementsTxt(Module module) {
    VirtualFile dir = ProjectUtil.guessModuleDir(module);
    return dir == null ? null : dir.findChild("requirements.txt");
  }

  public static List<PyRequirement> getRequirementsFromTxt(Module module) {
    VirtualFile file = findRequirementsTxt(module);
    if (file == null) return null;
    return PyRequirementParser.fromText(PsiManager.getInstance(module.getProject()).findFile(file).getText());
  }

  public static PyFile findSetupPy(Module module) {
    VirtualFile dir = ProjectUtil.guessModuleDir(module);
    VirtualFile file = dir == null ? null : dir.findChild("setup.py");
    return file == null ? null : (PyFile)PsiManager.getInstance(module.getProject()).findFile(file);
  }

  /** The requirements in the string literals of setup.py's {@code install_requires=[...]}. */
  public static List<PyRequirement> findSetupPyRequires(Module module) {
    PyFile setupPy = findSetupPy(module);
    if (setupPy == null) return null;
    Matcher list = INSTALL_REQUIRES.matcher(setupPy.getText());
    if (!list.find()) return null;
    List<PyRequirement> result = new ArrayList<>();
    for (PsiElement child : setupPy.getChildren()) {
      if (child instanceof PyStringLiteralExpression literal && literal.getStartOffset() >= list.start(1) && literal.getEndOffset() <= list.end(1)) {
        PyRequirement requirement = PyRequirementParser.fromLine(literal.getStringValue());
        if (requirement != null) result.add(requirement);
      }
    }
    return result;
  }

  public static boolean packageManagementEnabled(Sdk sdk, boolean newUi, boolean calledFromInspection) {
    return true;
  }
}
