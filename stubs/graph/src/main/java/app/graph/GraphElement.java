// Stand-in for the graph-drawing library's canvas element: only the members this project calls.
package app.graph;

/** One link of an element chain. */
public class GraphElement {
    protected boolean active = true;
    private final GraphElement next;

    public GraphElement(GraphElement next) {
        this.next = next;
    }

    public boolean isActive() {
        return active;
    }

    public GraphElement getNext() {
        return next;
    }
}
