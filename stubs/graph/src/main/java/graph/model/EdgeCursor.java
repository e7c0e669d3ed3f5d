// Stand-in for the graph-drawing library's edge cursor: only the members this project calls.
package graph.model;

import java.util.List;

/** next() reads the current edge; advance() moves on. */
public class EdgeCursor {
    private final List<Edge> edges;
    private int index;

    EdgeCursor(List<Edge> edges) {
        this.edges = edges;
    }

    public void reset() {
        index = 0;
    }

    public boolean hasNext() {
        return index < edges.size();
    }

    public Edge next() {
        return edges.get(index);
    }

    public void advance() {
        index++;
    }
}
