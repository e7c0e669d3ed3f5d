package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.geom.Point2D;
import java.util.List;

import org.junit.jupiter.api.Test;

import c.geom.Point;

class MoveStrategiesTest {
    @Test
    void snapTargetHandlerMovesThePointOntoTheNearestTarget() {
        Point target = new Point(100, 100);
        SnapTargetHandler handler = new SnapTargetHandler(new ObjectFinder(List.of(target, new Point(300, 300)), 50, null), 1);
        Point2D.Double moved = new Point2D.Double(90, 95);

        assertEquals(3, handler.adjustPoint(new Point(90, 95), moved, (byte) 0));
        assertEquals(new Point2D.Double(100, 100), moved);
        assertTrue(handler.isSnapped(new Point(90, 95), target, (byte) 0));
        Point2D.Double far = new Point2D.Double(200, 200);
        assertEquals(1, handler.adjustPoint(new Point(200, 200), far, (byte) 1));
        assertEquals(new Point2D.Double(200, 200), far);
    }

    @Test
    void alignmentHandlerTakesTheAnchorsY() {
        AlignmentHandler handler = new AlignmentHandler(new ConnectorShape(new Point(0, 40)), 1, null);
        Point2D.Double moved = new Point2D.Double(5, 33);

        assertEquals(3, handler.adjustPoint(new Point(5, 33), moved, (byte) 1));
        assertEquals(40, moved.y);
        assertTrue(handler.isSnapped(null, new Point(5, 40), (byte) 0));
    }

    @Test
    void obstacleAvoiderSnapsIntoTheCornerOfTwoSegments() {
        ShapeSegment floor = new ShapeSegment(0, 0, 100, 0);
        ShapeSegment wall = new ShapeSegment(0, 0, 0, 100);
        ObstacleAvoider avoider = new ObstacleAvoider(1, new GridSettings(new Graph(), 1, 10), 10, new Point(0, 0), List.of(floor, wall));
        Point2D.Double moved = new Point2D.Double(5, 3);

        assertEquals(3, avoider.adjustPoint(null, moved, (byte) 0));
        assertEquals(new Point2D.Double(0, 0), moved);
        assertTrue(avoider.isSnapped(null, new Point(0, 50), (byte) 0));
        assertEquals(List.of(wall), ObstacleAvoider.getCollided(avoider));
    }
}
