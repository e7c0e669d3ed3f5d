// Stand-in for the graph-drawing library's drawable label: only the members this project calls.
package app.graph;

public interface Drawable {
}
