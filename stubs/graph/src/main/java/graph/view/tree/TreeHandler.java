// Stand-in for the graph-drawing library's tree handler (a realizer configuration key): only the members this project calls.
package graph.view.tree;

public interface TreeHandler {
}
