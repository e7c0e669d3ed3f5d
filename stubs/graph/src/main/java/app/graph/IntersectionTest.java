// Stand-in for the graph-drawing library's node intersection test (a realizer configuration key): only the members this project calls.
package app.graph;

public interface IntersectionTest {
}
