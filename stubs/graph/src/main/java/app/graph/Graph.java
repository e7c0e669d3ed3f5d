// Stand-in for the graph-drawing library's view graph: only the members this project calls.
package app.graph;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import graph.model.GraphHolder;
import graph.model.GraphNode;
import graph.view.tree.GraphTreeView;

/** The model graph with a realizer per node, a selection, layout data and a tree view. */
public class Graph extends GraphHolder {
    private final Map<GraphNode, GraphObject> objects = new HashMap<>();
    private final Set<GraphNode> selected = new HashSet<>();
    private Object layoutData;
    private GraphTreeView treeView;

    /** A node's realizer, a BaseNode made on first use. */
    public GraphObject getObject(GraphNode node) {
        return objects.computeIfAbsent(node, n -> new BaseNode());
    }

    public void setLayoutData(Object layoutData) {
        this.layoutData = layoutData;
    }

    /** The stand-in shows the graph in no view, so there is nothing to repaint. */
    public void updateViews() {
    }

    public void beginUpdate() {
        fire(PRE_UPDATE, this);
    }

    public void endUpdate() {
        fire(POST_UPDATE, this);
    }

    public boolean isSelected(GraphNode node) {
        return selected.contains(node);
    }

    public void setSelected(GraphNode node, boolean select) {
        if (select) {
            selected.add(node);
        } else {
            selected.remove(node);
        }
    }

    public void unselectAll() {
        selected.clear();
    }

    /** The node hierarchy of this graph, made on first use. */
    public GraphTreeView getTreeView() {
        if (treeView == null) {
            treeView = new GraphTreeView(this);
        }
        return treeView;
    }
}
