// Stand-in for the graph-drawing library's port layout (a port configuration slot): only the members this project calls.
package app.graph;

public interface oT {
}
