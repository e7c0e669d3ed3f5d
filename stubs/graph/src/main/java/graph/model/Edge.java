// Stand-in for the graph-drawing library's edge: only the members this project calls.
package graph.model;

import java.util.List;

public class Edge {
    GraphNode source;
    GraphNode target;
    boolean marked;

    Edge(GraphNode source, GraphNode target) {
        this.source = source;
        this.target = target;
    }

    public GraphNode getSource() {
        return source;
    }

    public GraphNode getTarget() {
        return target;
    }

    public boolean isMarked() {
        return marked;
    }

    /** The edge after this one among its target's in-edges, or null. */
    public Edge nextInEdge() {
        List<Edge> in = target.inEdges;
        int i = in.indexOf(this);
        return i >= 0 && i + 1 < in.size() ? in.get(i + 1) : null;
    }
}
