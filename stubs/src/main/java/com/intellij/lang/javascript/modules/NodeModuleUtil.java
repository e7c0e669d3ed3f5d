// Stand-in for the host's NodeModuleUtil: only the members this project calls.
package com.intellij.lang.javascript.modules;

import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiUtilCore;

public final class NodeModuleUtil {
  private NodeModuleUtil() { }

  public static boolean isTypesDir(VirtualFile dir) {
    VirtualFile parent = dir.getParent();
    return parent != null && parent.getName().equals("@types");
  }

  /** The folder of the nearest package.json above the element outside node_modules, or null. */
  public static VirtualFile getMainModuleRoot(PsiElement element) {
    VirtualFile file = PsiUtilCore.getVirtualFile(element);
    VirtualFile packageJson = file == null ? null : TypeScriptUtil.getPackageJsonOutsideNodeModules(file);
    return packageJson == null ? null : packageJson.getParent();
  }
}
