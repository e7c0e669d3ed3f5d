// Stand-in for the graph-drawing library's node updater: only the members this project calls.
package app.graph;

import graph.model.NodeIterator;
import graph.model.ParentNode;

public final class NodeUpdater {
    private NodeUpdater() {
    }

    /** Refreshes the realizer of each node. */
    static void update(Graph graph, ParentNode nodes) {
        for (NodeIterator it = nodes.nodes(); it.isValid(); it.next()) {
            graph.getObject(it.node()).refresh();
        }
    }
}
