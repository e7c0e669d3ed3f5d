// Stand-in for the host's JSNodeModuleStructure: the package that a file lies in, below a node_modules folder.
package com.intellij.lang.javascript.modules;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;

public final class JSNodeModuleStructure {
  private final String packageName;

  private JSNodeModuleStructure(String packageName) {
    this.packageName = packageName;
  }

  /** The structure of the package holding the file ("@types/x" for typings), or null outside node_modules. */
  public static JSNodeModuleStructure getStructure(Project project, VirtualFile file) {
    String path = file.getPath();
    int index = path.lastIndexOf("/node_modules/");
    if (index < 0) return null;
    String[] parts = path.substring(index + "/node_modules/".length()).split("/");
    if (parts.length < 2) return null;
    return new JSNodeModuleStructure(parts[0].startsWith("@") ? parts[0] + "/" + parts[1] : parts[0]);
  }

  public boolean isFromTypes() {
    return packageName.startsWith("@types/");
  }

  /** The package's name, with "@types/" taken off: "@types/node" gives "node", "@types/babel__core" gives "@babel/core". */
  public String getOriginalPackageName() {
    if (!isFromTypes()) return packageName;
    String name = packageName.substring("@types/".length());
    int separator = name.indexOf("__");
    return separator < 0 ? name : "@" + name.substring(0, separator) + "/" + name.substring(separator + 2);
  }
}
