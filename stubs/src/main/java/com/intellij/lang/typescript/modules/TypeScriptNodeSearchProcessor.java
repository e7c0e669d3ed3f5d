// Stand-in for the host's TypeScriptNodeSearchProcessor: what a package's entry file is looked up by.
package com.intellij.lang.typescript.modules;

import java.util.List;

public class TypeScriptNodeSearchProcessor {
  public static final TypeScriptNodeSearchProcessor TS_PROCESSOR = new TypeScriptNodeSearchProcessor(
    List.of("types", "typings", "main"), List.of(".d.ts", ".ts", ".tsx", ".js"));

  private final List<String> packageJsonFields;
  private final List<String> extensions;

  public TypeScriptNodeSearchProcessor(List<String> packageJsonFields, List<String> extensions) {
    this.packageJsonFields = packageJsonFields;
    this.extensions = extensions;
  }

  /** The package.json fields that name the entry file, first match wins. */
  public List<String> getPackageJsonFields() {
    return packageJsonFields;
  }

  /** The extensions tried after an entry named without one, and after "index". */
  public List<String> getExtensions() {
    return extensions;
  }
}
