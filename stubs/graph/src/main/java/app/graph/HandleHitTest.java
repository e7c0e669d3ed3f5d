// Stand-in for the graph-drawing library's handle hit test (a realizer configuration key): only the members this project calls.
package app.graph;

public interface HandleHitTest {
}
