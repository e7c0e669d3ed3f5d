// Stand-in for the graph-drawing library's route listener (a routing component): only the members this project calls.
package app.graph;

public interface wj {
}
