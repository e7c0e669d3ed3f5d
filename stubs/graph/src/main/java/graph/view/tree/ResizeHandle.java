// Stand-in for the graph-drawing library's resize handle: only the members this project calls.
package graph.view.tree;

public interface ResizeHandle {
}
