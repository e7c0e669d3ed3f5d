// Stand-in for the host's TokenSet: a set of element types.
package com.intellij.psi.tree;

import java.util.Set;

public final class TokenSet {
  private final Set<IElementType> types;

  private TokenSet(Set<IElementType> types) {
    this.types = types;
  }

  public static TokenSet create(IElementType... types) {
    // Set.of throws on a repeated type, which IntelliJ's TokenSet accepts.
    return new TokenSet(Set.of(types));
  }

  public boolean contains(IElementType type) {
    return types.contains(type);
  }
}
