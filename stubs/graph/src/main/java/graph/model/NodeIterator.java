// Stand-in for the graph-drawing library's node cursor: only the members this project calls.
package graph.model;

import java.util.ArrayList;
import java.util.List;

public interface NodeIterator {
    boolean isValid();

    GraphNode node();

    void next();

    /** A cursor over a copy of the nodes, so the list may change while it runs. */
    static NodeIterator over(List<GraphNode> nodes) {
        List<GraphNode> copy = new ArrayList<>(nodes);
        return new NodeIterator() {
            private int index;

            public boolean isValid() {
                return index < copy.size();
            }

            public GraphNode node() {
                return copy.get(index);
            }

            public void next() {
                index++;
            }
        };
    }
}
