// Stand-in for the graph-drawing library's spacing policy (a routing component): only the members this project calls.
package app.graph;

public interface s7 {
}
