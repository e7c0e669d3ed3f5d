// Stand-in for the graph-drawing library's connection lookup (a routing component): only the members this project calls.
package app.graph;

public interface wb {
}
