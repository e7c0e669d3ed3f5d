// Stand-in for the graph-drawing library's graph listener: only the members this project calls.
package graph.model;

public interface GraphListener {
    void onGraphEvent(GraphEvent event);
}
