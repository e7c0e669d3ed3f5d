// Stand-in for the graph-drawing library's graph panel: only the members this project calls.
package app.graph;

import graph.model.GraphNode;

/** Watches one node of its graph; graph events reach it through a GraphEventHandler. */
public class GraphPanel {
    private final Graph graph;
    private final GraphNode watchedNode;

    public GraphPanel(Graph graph, GraphNode watchedNode) {
        this.graph = graph;
        this.watchedNode = watchedNode;
        graph.addGraphListener(new GraphEventHandler(this));
    }

    static GraphNode getWatchedNode(GraphPanel panel) {
        return panel.watchedNode;
    }

    /** Selects the watched node again. */
    void refreshSelection() {
        graph.setSelected(watchedNode, true);
    }
}
