// Stand-in for the graph-drawing library's view tool: only the members this project calls.
package app.graph;

public abstract class Tool {
    /** The base tool keeps no state to reset. */
    public void reset() {
    }
}
