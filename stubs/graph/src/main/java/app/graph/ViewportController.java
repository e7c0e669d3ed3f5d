// Stand-in for the graph-drawing library's viewport controller: only the members this project calls.
package app.graph;

public class ViewportController {
    private final Graph graph;

    public ViewportController(Graph graph) {
        this.graph = graph;
    }

    static Graph graphOf(ViewportController controller) {
        return controller.graph;
    }
}
