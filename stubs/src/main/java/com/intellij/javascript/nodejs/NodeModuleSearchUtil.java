// Stand-in for the host's NodeModuleSearchUtil: only the members this project calls.
package com.intellij.javascript.nodejs;

public final class NodeModuleSearchUtil {
  private NodeModuleSearchUtil() { }

  /** "@scope" of "@scope/name"; null for an unscoped name or a scope with no name after it yet. */
  public static String getScopeByPackageName(String packageName) {
    int slash = packageName.indexOf('/');
    return packageName.startsWith("@") && slash > 1 ? packageName.substring(0, slash) : null;
  }
}
