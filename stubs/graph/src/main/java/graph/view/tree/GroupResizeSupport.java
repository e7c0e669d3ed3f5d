// Stand-in for the graph-drawing library's group resize support: only the members this project calls.
package graph.view.tree;

import app.graph.ResizeFeature;
import app.graph.SizeConstraints;

public class GroupResizeSupport implements GroupResizeFeature, ResizeFeature, SizeConstraints {
}
