// Stand-in for the graph-drawing library's connector model (a routing component): only the members this project calls.
package app.graph;

public interface GB {
}
