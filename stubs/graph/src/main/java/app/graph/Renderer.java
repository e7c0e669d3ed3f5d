// Stand-in for the graph-drawing library's renderer: only the members this project calls.
package app.graph;

import java.awt.Graphics2D;

public interface Renderer {
    Bounds getBounds();

    void paint(Graphics2D g, Paintable element);

    void paintObject(Graphics2D g, GraphObject object);
}
