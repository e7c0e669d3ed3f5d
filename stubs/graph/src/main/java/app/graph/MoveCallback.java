// Stand-in for the graph-drawing library's obstacle feedback: only the members this project calls.
package app.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Line2D;

import c.geom.Point;

/** Draws the segments the avoider last found the point on, placed at its origin. */
class MoveCallback implements MoveHandle {
    private final ObstacleAvoider avoider;

    MoveCallback(ObstacleAvoider avoider, Point anchor) {
        this.avoider = avoider;
    }

    private Line2D line(ShapeSegment s) {
        Point o = ObstacleAvoider.getOrigin(avoider);
        return new Line2D.Double(o.x + s.x1, o.y + s.y1, o.x + s.x2, o.y + s.y2);
    }

    public Rectangle getBounds() {
        Rectangle bounds = null;
        for (Object segment : ObstacleAvoider.getCollided(avoider)) {
            Rectangle r = line((ShapeSegment) segment).getBounds();
            bounds = bounds == null ? r : bounds.union(r);
        }
        return bounds;
    }

    public void paint(Graphics2D g) {
        for (Object segment : ObstacleAvoider.getCollided(avoider)) {
            g.draw(line((ShapeSegment) segment));
        }
    }
}
