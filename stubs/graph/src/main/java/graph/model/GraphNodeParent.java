// Stand-in for the graph-drawing library's moved-children group: only the members this project calls.
package graph.model;

/** Nodes that moved together, and the node that now contains them. */
public interface GraphNodeParent {
    NodeIterator children();

    Object getContainer();
}
