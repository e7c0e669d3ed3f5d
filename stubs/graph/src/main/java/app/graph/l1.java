// Stand-in for the graph-drawing library's port painter (a port configuration slot): only the members this project calls.
package app.graph;

public interface l1 {
}
