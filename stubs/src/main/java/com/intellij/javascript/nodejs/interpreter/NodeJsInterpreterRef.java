// Stand-in for the host's NodeJsInterpreterRef: a reference to an interpreter by name; the project reference is the project's own.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.openapi.project.Project;

import java.util.Objects;

public final class NodeJsInterpreterRef {
  private static final String PROJECT_REF = "project";

  private final String referenceName;

  private NodeJsInterpreterRef(String referenceName) {
    this.referenceName = referenceName;
  }

  public static NodeJsInterpreterRef createProjectRef() {
    return new NodeJsInterpreterRef(PROJECT_REF);
  }

  /** A reference by name; a null or empty name refers to the project's interpreter. */
  public static NodeJsInterpreterRef create(String referenceName) {
    return referenceName == null || referenceName.isEmpty() ? createProjectRef() : new NodeJsInterpreterRef(referenceName);
  }

  public boolean isProjectRef() {
    return PROJECT_REF.equals(referenceName);
  }

  public String getReferenceName() {
    return referenceName;
  }

  public NodeJsInterpreter resolve(Project project) {
    return isProjectRef() ? NodeJsInterpreterManager.getInstance(project).getInterpreter() : new NodeJsInterpreter(referenceName);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof NodeJsInterpreterRef ref && Objects.equals(ref.referenceName, referenceName);
  }

  @Override
  public int hashCode() {
    return Objects.hashCode(referenceName);
  }
}
