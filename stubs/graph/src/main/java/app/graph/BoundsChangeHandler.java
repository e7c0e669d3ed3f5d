// Stand-in for the graph-drawing library's bounds-change handler (a realizer configuration key): only the members this project calls.
package app.graph;

public interface BoundsChangeHandler {
}
