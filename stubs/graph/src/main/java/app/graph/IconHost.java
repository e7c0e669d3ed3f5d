// Stand-in for the graph-drawing library's icon owner: only the members this project calls.
package app.graph;

public interface IconHost {
}
