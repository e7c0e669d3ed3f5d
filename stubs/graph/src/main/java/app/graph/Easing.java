// Stand-in for the graph-drawing library's animation easing: only the members this project calls.
package app.graph;

public interface Easing {
}
