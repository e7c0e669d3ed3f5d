// Stand-in for the host's IElementType: a named token or node type.
package com.intellij.psi.tree;

public class IElementType {
  private final String debugName;

  public IElementType(String debugName) {
    this.debugName = debugName;
  }

  @Override
  public String toString() {
    return debugName;
  }
}
