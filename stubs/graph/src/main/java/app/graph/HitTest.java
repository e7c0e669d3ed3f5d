// Stand-in for the graph-drawing library's node hit test (a realizer configuration key): only the members this project calls.
package app.graph;

public interface HitTest {
}
