// Stand-in for the graph-drawing library's node list: only the members this project calls.
package graph.model;

import java.util.ArrayList;
import java.util.List;

public class ParentNode {
    private final List<GraphNode> nodes = new ArrayList<>();

    public void add(GraphNode node) {
        nodes.add(node);
    }

    public boolean isEmpty() {
        return nodes.isEmpty();
    }

    public int size() {
        return nodes.size();
    }

    public NodeIterator nodes() {
        return NodeIterator.over(nodes);
    }
}
