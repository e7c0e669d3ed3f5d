// Stand-in for the graph-drawing library's lazy node iterator: only the members this project calls.
package app.graph;

public interface NodeIterator {
    boolean hasNext();
}
