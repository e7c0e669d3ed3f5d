// Stand-in for the host's NpmManager: a project's package manager is npm, found as "npm" on the machine's path.
package com.intellij.javascript.nodejs.npm;

import com.intellij.execution.ExecutionException;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.javascript.nodejs.util.NodePackageRef;
import com.intellij.openapi.project.Project;

public class NpmManager {
  private static final NpmManager instance = new NpmManager();

  public static NpmManager getInstance(Project project) {
    return instance;
  }

  public NodePackageRef getPackageRef() {
    return NodePackageRef.create("npm");
  }

  public NodePackage getPackageOrThrow(NodePackageRef ref, NodeJsInterpreter interpreter) throws ExecutionException {
    return new NodePackage(ref.getIdentifier());
  }
}
