// Stand-in for the host's JSTokenTypes: only the members this project calls.
package com.intellij.lang.javascript;

import com.intellij.psi.tree.IElementType;

public interface JSTokenTypes {
  IElementType XML_TAG_NAME = new IElementType("XML_TAG_NAME");
}
