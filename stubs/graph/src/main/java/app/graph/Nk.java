// Stand-in for the graph-drawing library's grid model (a routing component): only the members this project calls.
package app.graph;

public interface Nk {
}
