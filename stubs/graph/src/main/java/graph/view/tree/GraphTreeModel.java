// Stand-in for the graph-drawing library's Swing tree model of a graph hierarchy: only the members this project calls.
package graph.view.tree;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import graph.model.GraphNode;
import graph.model.NodeIterator;

/**
 * Tree nodes are the graph (root) and its nodes. Its TreeModelEventBatcher turns the hierarchy's
 * events into events for treeModelListeners (javax.swing.event.TreeModelListener).
 */
public class GraphTreeModel {
    final GraphTreeView hierarchy;
    /** Each node's index among its siblings when last seen. */
    final Map nodeCache = new HashMap();
    final List treeModelListeners = new ArrayList();
    private final boolean reinsertsOnChange;

    public GraphTreeModel(GraphTreeView hierarchy, boolean reinsertsOnChange) {
        this.hierarchy = hierarchy;
        this.reinsertsOnChange = reinsertsOnChange;
        postUpdate();
        hierarchy.listeners.add(new TreeModelEventBatcher(this));
    }

    public Object getRoot() {
        return hierarchy.getRootHolder();
    }

    static int indexOf(GraphTreeModel model, GraphNode node) {
        return model.hierarchy.children(model.hierarchy.getParent(node)).indexOf(node);
    }

    static int indexOfInserted(GraphTreeModel model, GraphNode node) {
        int index = indexOf(model, node);
        model.nodeCache.put(node, index);
        return index;
    }

    /** The index last seen, since a removed node has none now. */
    static int indexOfRemoved(GraphTreeModel model, GraphNode node) {
        Integer index = (Integer) model.nodeCache.get(node);
        return index != null ? index : indexOf(model, node);
    }

    static boolean reinsertsOnChange(GraphTreeModel model) {
        return model.reinsertsOnChange;
    }

    /** Keeps the index last seen, which a removal event reports. */
    void detachNode(GraphNode node) {
        nodeCache.putIfAbsent(node, indexOf(this, node));
    }

    void postUpdate() {
        nodeCache.clear();
        for (NodeIterator it = hierarchy.getRootHolder().nodes(); it.isValid(); it.next()) {
            nodeCache.put(it.node(), indexOf(this, it.node()));
        }
    }

    /** The hierarchy is read live, so there is nothing to copy. */
    void syncHierarchy() {
    }
}
