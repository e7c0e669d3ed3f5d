// Stand-in for the host's NodeJsInterpreterManager: a project's interpreter is the "node" of the machine's path.
package com.intellij.javascript.nodejs.interpreter;

import com.intellij.execution.ExecutionException;
import com.intellij.openapi.project.Project;

public class NodeJsInterpreterManager {
  private static final NodeJsInterpreterManager instance = new NodeJsInterpreterManager();

  public static NodeJsInterpreterManager getInstance(Project project) {
    return instance;
  }

  public NodeJsInterpreterRef getInterpreterRef() {
    return NodeJsInterpreterRef.createProjectRef();
  }

  public NodeJsInterpreter getInterpreter() {
    return new NodeJsInterpreter("node");
  }

  /**
   * Never throws here; the host throws when there is no interpreter.
   */
  public NodeJsInterpreter getInterpreterOrThrow() throws ExecutionException {
    return getInterpreter();
  }
}
