// Stand-in for the graph-drawing library's restorable state: only the members this project calls.
package app.graph;

public interface Restorable {
    void restore();
}
