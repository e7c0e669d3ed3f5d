// Stand-in for the graph-drawing library's hierarchy change listener: only the members this project calls.
package graph.view.tree;

public interface ModelChangeListener {
    void graphChanged(GraphChangeEvent event);
}
