// Stand-in for the graph-drawing library's size constraints (a realizer configuration key): only the members this project calls.
package app.graph;

public interface SizeConstraints {
}
