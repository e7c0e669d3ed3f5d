// Stand-in for the graph-drawing library's renderer bounds: only the members this project calls.
package app.graph;

public interface Bounds {
}
