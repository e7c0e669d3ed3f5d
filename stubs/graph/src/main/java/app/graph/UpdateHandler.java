// Stand-in for the graph-drawing library's realizer update handler (a configuration key): only the members this project calls.
package app.graph;

public interface UpdateHandler {
    void update(BaseNode node);
}
