// Stand-in for the graph-drawing library's group resize feature (a realizer configuration key): only the members this project calls.
package graph.view.tree;

public interface GroupResizeFeature {
}
