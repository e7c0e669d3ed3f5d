// Stand-in for the graph-drawing library's layout model (a routing component): only the members this project calls.
package app.graph;

public interface oQ {
}
