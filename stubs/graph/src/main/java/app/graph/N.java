// Stand-in for the graph-drawing library's routing result (a routing component): only the members this project calls.
package app.graph;

public interface N {
}
