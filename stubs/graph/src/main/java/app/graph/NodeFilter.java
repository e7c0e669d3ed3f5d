// Stand-in for the graph-drawing library's holder filter: only the members this project calls.
package app.graph;

import graph.model.GraphHolder;

public interface NodeFilter {
    boolean isAllowed(GraphHolder candidate);
}
