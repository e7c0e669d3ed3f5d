// Stand-in for the graph-drawing library's node map: only the members this project calls.
package graph.model;

import java.util.HashMap;
import java.util.Map;

public class NodeMap {
    private final Map<GraphNode, Integer> ints = new HashMap<>();

    public int getInt(GraphNode node) {
        return ints.getOrDefault(node, 0);
    }

    public void setInt(GraphNode node, int value) {
        ints.put(node, value);
    }
}
