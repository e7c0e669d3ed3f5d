// Stand-in for the graph-drawing library's handle input feature (a realizer configuration key): only the members this project calls.
package app.graph;

public interface HandleInputFeature {
}
