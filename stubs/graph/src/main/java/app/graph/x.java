// Stand-in for the graph-drawing library's bend handler (a routing component): only the members this project calls.
package app.graph;

public interface x {
}
