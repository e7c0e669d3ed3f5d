// Stand-in for the graph-drawing library's endpoint resolver (a routing component): only the members this project calls.
package app.graph;

public interface N_ {
}
