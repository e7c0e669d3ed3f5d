// Stand-in for the host's NodeJsInterpreter: a Node.js executable by its path.
package com.intellij.javascript.nodejs.interpreter;

public class NodeJsInterpreter {
  private final String path;

  public NodeJsInterpreter(String path) {
    this.path = path;
  }

  public String getPresentableName() {
    return path;
  }
}
