// Stand-in for the graph-drawing library's graph node: only the members this project calls.
package graph.model;

import java.util.ArrayList;
import java.util.List;

public class GraphNode {
    GraphHolder owner;
    private final int id;
    final List<Edge> inEdges = new ArrayList<>();
    final List<Edge> outEdges = new ArrayList<>();

    GraphNode(GraphHolder owner, int id) {
        this.owner = owner;
        this.id = id;
    }

    public int getId() {
        return id;
    }

    public GraphHolder getOwner() {
        return owner;
    }

    public int inDegree() {
        return inEdges.size();
    }

    public Edge firstInEdge() {
        return inEdges.isEmpty() ? null : inEdges.get(0);
    }

    public Edge firstOutEdge() {
        return outEdges.isEmpty() ? null : outEdges.get(0);
    }

    /** The out-edges, then the in-edges. */
    public EdgeCursor getEdges() {
        List<Edge> edges = new ArrayList<>(outEdges);
        edges.addAll(inEdges);
        return new EdgeCursor(edges);
    }
}
