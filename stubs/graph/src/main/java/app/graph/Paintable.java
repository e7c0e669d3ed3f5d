// Stand-in for the graph-drawing library's paintable element: only the members this project calls.
package app.graph;

public interface Paintable {
}
