// Stand-in for the host's JBTreeTraverser: only the members this project calls.
package com.intellij.util.containers;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

/** Walks a tree from its root through a children function. */
public final class JBTreeTraverser<T> {
  private final T root;
  private final Function<? super T, ? extends Iterable<? extends T>> children;

  public JBTreeTraverser(T root, Function<? super T, ? extends Iterable<? extends T>> children) {
    this.root = root;
    this.children = children;
  }

  /** The root, then each subtree in order, parents before their children. */
  public List<T> preOrderDfsTraversal() {
    List<T> result = new ArrayList<>();
    visit(root, result);
    return result;
  }

  private void visit(T node, List<T> result) {
    result.add(node);
    for (T child : children.apply(node)) visit(child, result);
  }
}
