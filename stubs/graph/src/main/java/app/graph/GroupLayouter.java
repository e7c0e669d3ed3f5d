// Stand-in for the graph-drawing library's group layouter: only the members this project calls.
package app.graph;

public interface GroupLayouter {
    void layout(BaseNode node);
}
