// Stand-in for the graph-drawing library's paint layer: only the members this project calls.
package app.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface PaintLayer {
    void paint(Graphics2D g);

    Rectangle getBounds();
}
