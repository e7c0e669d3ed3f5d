// Stand-in for the host's NodeTargetRunOptions: only the members this project calls.
package com.intellij.javascript.nodejs.execution;

public final class NodeTargetRunOptions {
  private final boolean debug;

  private NodeTargetRunOptions(boolean debug) {
    this.debug = debug;
  }

  public static NodeTargetRunOptions of(boolean debug) {
    return new NodeTargetRunOptions(debug);
  }
}
