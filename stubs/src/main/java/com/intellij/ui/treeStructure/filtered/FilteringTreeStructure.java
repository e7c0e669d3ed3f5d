// Stand-in for the host's FilteringTreeStructure: the nodes of another structure that the filter
// takes, with the parents of those; made anew by refilter.
package com.intellij.ui.treeStructure.filtered;

import com.intellij.ide.util.treeView.AbstractTreeStructure;
import com.intellij.ui.speedSearch.ElementFilter;
import com.intellij.ui.treeStructure.SimpleNode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FilteringTreeStructure extends AbstractTreeStructure {
  private final ElementFilter<Object> filter;
  private final AbstractTreeStructure base;
  private volatile FilteringNode root;
  private volatile Map<Object, FilteringNode> visible = new HashMap<>();

  @SuppressWarnings("unchecked")
  public FilteringTreeStructure(ElementFilter<?> filter, AbstractTreeStructure originalStructure) {
    this.filter = (ElementFilter<Object>)filter;
    base = originalStructure;
    root = new FilteringNode(null, base.getRootElement());
  }

  public void rebuild() {
    refilter();
  }

  public void refilter() {
    Map<Object, FilteringNode> nodes = new HashMap<>();
    root = build(null, base.getRootElement(), nodes);
    visible = nodes;
  }

  private FilteringNode build(FilteringNode parent, Object element, Map<Object, FilteringNode> nodes) {
    FilteringNode node = new FilteringNode(parent, element);
    for (Object child : base.getChildElements(element)) {
      FilteringNode childNode = build(node, child, nodes);
      if (childNode != null) node.children.add(childNode);
    }
    if (parent != null && node.children.isEmpty() && !filter.shouldBeShowing(element)) return null;
    nodes.put(element, node);
    return node;
  }

  /** The shown node of an element of the other structure, or null where it is filtered out. */
  public FilteringNode getVisibleNodeFor(Object nodeObject) {
    return visible.get(nodeObject);
  }

  @Override
  public FilteringNode getRootElement() {
    return root;
  }

  @Override
  public Object[] getChildElements(Object element) {
    return ((FilteringNode)element).getChildren();
  }

  @Override
  public Object getParentElement(Object element) {
    return ((FilteringNode)element).getParent();
  }

  public class FilteringNode extends SimpleNode {
    private final Object delegate;
    private final List<FilteringNode> children = new ArrayList<>();

    public FilteringNode(SimpleNode parent, Object delegate) {
      super(parent);
      this.delegate = delegate;
    }

    public Object getDelegate() {
      return delegate;
    }

    @Override
    public SimpleNode[] getChildren() {
      return children.toArray(NO_CHILDREN);
    }

    @Override
    public String getName() {
      return String.valueOf(delegate);
    }
  }
}
