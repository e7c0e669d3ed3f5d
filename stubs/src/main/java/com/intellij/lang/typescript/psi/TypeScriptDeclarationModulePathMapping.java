// A mapping from a typings package to its implementation module (the project's own type of package
// com.intellij.lang.typescript.psi), kept with the stand-ins because the host's Node.js core mapping stand-in implements it.
package com.intellij.lang.typescript.psi;

import com.intellij.lang.javascript.modules.JSNodeModuleStructure;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.openapi.vfs.VirtualFile;

public interface TypeScriptDeclarationModulePathMapping {
  boolean isAvailable(String moduleName, JSNodeModuleStructure structure);

  VirtualFile getMappedModules(String moduleName, JSNodeModuleStructure structure, JSQualifiedNamedElement element);
}
