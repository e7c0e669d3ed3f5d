// Stand-in for the graph-drawing library's obstacle set (a routing component): only the members this project calls.
package app.graph;

public interface OG {
}
