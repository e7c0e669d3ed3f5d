// Stand-in for the graph-drawing library's canvas renderer: only the members this project calls.
package app.graph;

public interface CanvasRenderer extends Renderer {
}
