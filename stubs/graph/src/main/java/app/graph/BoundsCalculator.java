// Stand-in for the graph-drawing library's bounds calculator (a realizer configuration key): only the members this project calls.
package app.graph;

public interface BoundsCalculator {
}
