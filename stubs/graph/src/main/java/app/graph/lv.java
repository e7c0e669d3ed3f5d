// Stand-in for the graph-drawing library's port labeler (a port configuration slot): only the members this project calls.
package app.graph;

public interface lv {
}
