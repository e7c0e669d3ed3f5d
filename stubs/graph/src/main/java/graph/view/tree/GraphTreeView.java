// Stand-in for the graph-drawing library's graph hierarchy (tree view): only the members this project calls.
package graph.view.tree;

import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

import app.graph.Graph;
import graph.model.GraphHolder;
import graph.model.GraphNode;
import graph.model.GraphNodeParent;
import graph.model.NodeIterator;
import graph.model.ParentNode;

/**
 * Groups the nodes of one graph into a tree: a node may have a parent node, and a node with
 * children is a container whose children form its child holder. The graph is the root. Node
 * insertions, removals and update blocks of the graph, and moves, reach the listeners as
 * GraphChangeEvents.
 */
public class GraphTreeView {
    private final Graph graph;
    private final Map<GraphNode, GraphNode> parents = new HashMap<>();
    private final Map<GraphNode, ChildHolder> childHolders = new HashMap<>();
    final Set<GraphNode> collapsed = new HashSet<>();
    final List<ModelChangeListener> listeners = new ArrayList<>();

    /** Maps a node to the node that shows it: its topmost collapsed ancestor, else itself. */
    private final Map<Object, Object> nodeMap = new AbstractMap<Object, Object>() {
        public Object get(Object node) {
            Object shown = node;
            for (GraphNode p = parents.get(node); p != null; p = parents.get(p)) {
                if (collapsed.contains(p)) {
                    shown = p;
                }
            }
            return shown;
        }

        public Set<Entry<Object, Object>> entrySet() {
            Set<Entry<Object, Object>> entries = new HashSet<>();
            for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
                entries.add(new SimpleEntry<>(it.node(), get(it.node())));
            }
            return entries;
        }
    };

    public GraphTreeView(Graph graph) {
        this.graph = graph;
        graph.addGraphListener(e -> {
            int type = e.getType() == GraphHolder.NODE_REINSERTED ? GraphHolder.NODE_CREATED : e.getType();
            if (type == GraphHolder.NODE_CREATED || type == GraphHolder.NODE_REMOVED
                    || type == GraphHolder.PRE_UPDATE || type == GraphHolder.POST_UPDATE) {
                fire(new GraphChangeEvent(this, type, e.getSubject(), null));
            }
        });
    }

    void fire(GraphChangeEvent event) {
        for (ModelChangeListener listener : new ArrayList<>(listeners)) {
            listener.graphChanged(event);
        }
    }

    static Map getNodeMap(GraphTreeView view) {
        return view.nodeMap;
    }

    /** Everything here is read from the graph when asked, so nothing needs refreshing. */
    static void onGraphChanged(GraphTreeView view) {
    }

    public GraphHolder getRootHolder() {
        return graph;
    }

    public GraphNode getParent(GraphNode node) {
        return parents.get(node);
    }

    public boolean isContainer(GraphNode node) {
        return childHolders.containsKey(node);
    }

    public boolean isGroupNode(GraphNode node) {
        return isContainer(node);
    }

    public boolean isCollapsed(GraphNode node) {
        return collapsed.contains(node);
    }

    /** False for null and for a node below a collapsed ancestor. */
    public boolean isShown(GraphNode node) {
        return node != null && getNodeMap(this).get(node) == node;
    }

    public GraphHolder getChildHolder(GraphNode node) {
        return childHolders.get(node);
    }

    /** Moves the nodes below parent (null: to the top) and sends a type 3 event. */
    public void moveNodes(ParentNode nodes, GraphNode parent) {
        GraphHolder target = parent == null ? graph : childHolders.computeIfAbsent(parent, ChildHolder::new);
        Object previousParent = null;
        for (NodeIterator it = nodes.nodes(); it.isValid(); it.next()) {
            previousParent = parents.get(it.node());
            if (parent == null) {
                parents.remove(it.node());
            } else {
                parents.put(it.node(), parent);
            }
        }
        fire(new GraphChangeEvent(this, 3, new GraphNodeParent() {
            public NodeIterator children() {
                return nodes.nodes();
            }

            public Object getContainer() {
                return target;
            }
        }, previousParent));
    }

    List<GraphNode> children(GraphNode parent) {
        List<GraphNode> children = new ArrayList<>();
        for (NodeIterator it = graph.nodes(); it.isValid(); it.next()) {
            if (Objects.equals(parents.get(it.node()), parent)) {
                children.add(it.node());
            }
        }
        return children;
    }

    /** The tree path of the holder of o: the graph, then the containers down to it. */
    public Object[] getPath(Object o) {
        GraphNode container = o instanceof GraphNode ? parents.get(o)
                : o instanceof ChildHolder ? ((ChildHolder) o).container : null;
        LinkedList<Object> path = new LinkedList<>();
        for (GraphNode c = container; c != null; c = parents.get(c)) {
            path.addFirst(c);
        }
        path.addFirst(graph);
        return path.toArray();
    }

    /** getPath, with a node itself appended when inclusive. */
    public Object[] findPath(Object o, boolean inclusive) {
        Object[] path = getPath(o);
        if (!inclusive || !(o instanceof GraphNode)) {
            return path;
        }
        Object[] full = Arrays.copyOf(path, path.length + 1);
        full[path.length] = o;
        return full;
    }

    public GraphHolder commonAncestor(GraphHolder a, GraphHolder b) {
        Set<GraphHolder> above = new HashSet<>();
        for (GraphHolder h = a; h != null; h = holderAbove(h)) {
            above.add(h);
        }
        for (GraphHolder h = b; h != null; h = holderAbove(h)) {
            if (above.contains(h)) {
                return h;
            }
        }
        return graph;
    }

    private GraphHolder holderAbove(GraphHolder holder) {
        if (!(holder instanceof ChildHolder)) {
            return null;
        }
        GraphNode parent = parents.get(((ChildHolder) holder).container);
        return parent == null ? graph : childHolders.get(parent);
    }

    /** The children of a container, read from the graph. */
    private final class ChildHolder extends GraphHolder {
        final GraphNode container;

        ChildHolder(GraphNode container) {
            this.container = container;
        }

        public NodeIterator nodes() {
            return NodeIterator.over(children(container));
        }
    }
}
