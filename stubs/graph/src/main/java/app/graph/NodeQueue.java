// Stand-in for the graph-drawing library's breadth-first node queue: only the members this project calls.
package app.graph;

import java.util.BitSet;
import java.util.LinkedList;

import graph.model.Edge;

public class NodeQueue {
    /** The queued nodes, oldest first. */
    final LinkedList entries = new LinkedList();
    /** Ids of the nodes queued so far. */
    final BitSet visited = new BitSet();

    void enqueue(Edge edge) {
        visited.set(edge.getTarget().getId());
        entries.add(edge.getTarget());
    }
}
