// Stand-in for the graph-drawing library's path calculator (a routing component): only the members this project calls.
package app.graph;

public interface wF {
}
