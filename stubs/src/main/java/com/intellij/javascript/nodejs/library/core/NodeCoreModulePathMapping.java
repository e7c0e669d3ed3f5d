// Stand-in for the host's mapping of Node.js core typings: core modules are built into Node.js and have no file to map to.
package com.intellij.javascript.nodejs.library.core;

import com.intellij.lang.javascript.modules.JSNodeModuleStructure;
import com.intellij.lang.javascript.psi.ecmal4.JSQualifiedNamedElement;
import com.intellij.lang.typescript.psi.TypeScriptDeclarationModulePathMapping;
import com.intellij.openapi.vfs.VirtualFile;

public class NodeCoreModulePathMapping implements TypeScriptDeclarationModulePathMapping {
  @Override
  public boolean isAvailable(String moduleName, JSNodeModuleStructure structure) {
    return "node".equals(moduleName);
  }

  @Override
  public VirtualFile getMappedModules(String moduleName, JSNodeModuleStructure structure, JSQualifiedNamedElement element) {
    return null;
  }
}
