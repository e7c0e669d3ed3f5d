// Stand-in for the graph-drawing library's port provider (a realizer configuration key): only the members this project calls.
package app.graph;

public interface PortProvider {
}
