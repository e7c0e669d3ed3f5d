// Stand-in for the graph-drawing library's crossing detector (a routing component): only the members this project calls.
package app.graph;

public interface W2 {
}
