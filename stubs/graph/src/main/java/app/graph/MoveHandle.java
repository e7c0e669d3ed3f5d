// Stand-in for the graph-drawing library's move feedback painter: only the members this project calls.
package app.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;

public interface MoveHandle {
    Rectangle getBounds();

    void paint(Graphics2D g);
}
