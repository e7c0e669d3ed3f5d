// Stand-in for the graph-drawing library's render context: only the members this project calls.
package app.graph;

public class RenderContext {
    /** Lays out group nodes when set; null by default. */
    public GroupLayouter groupLayouter;
}
