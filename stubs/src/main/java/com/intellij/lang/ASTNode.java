// Stand-in for the host's ASTNode: only the members this project calls.
package com.intellij.lang;

import com.intellij.psi.tree.IElementType;

public interface ASTNode {
  IElementType getElementType();

  String getText();
}
