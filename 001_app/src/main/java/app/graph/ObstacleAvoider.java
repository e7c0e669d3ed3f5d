/*
 * Pulls a dragged point onto nearby segments taken from a fixed, non-empty list. adjustPoint
 * passes the point's offset from the origin to findNearestDisplacement. It applies each axis of
 * the result that lies within spacing divided by the grid cell size, and returns a bit mask: 1 for
 * x, 2 for y, 3 for both, 0 for none. isSnapped refills the collided list, which the static
 * accessors expose together with the origin.
 */
package app.graph;

import java.awt.geom.Point2D;
import java.util.ArrayList;
import java.util.List;

class ObstacleAvoider extends MoveStrategy {
    private GridSettings gridSettings;
    private double spacing;
    /**
     * Segment queries receive the dragged point minus this origin, while the displacements they
     * return are added to the absolute point.
     */
    private c.geom.Point origin;
    private List movingObjects;
    /**
     * Cleared at the start of each isSnapped call, so it holds only the segments found by the
     * latest check.
     */
    private List collided;

    public ObstacleAvoider(double weight, GridSettings gridSettings, double spacing, c.geom.Point anchorPoint, List movingObjects) {
        super(weight);
        // An empty list is refused here, at construction, rather than during a drag.
        if (movingObjects.isEmpty()) {
            throw new IllegalArgumentException("movingObjects is empty.");
        }
        this.gridSettings = gridSettings;
        this.spacing = spacing;
        this.origin = anchorPoint;
        this.movingObjects = movingObjects;
        this.collided = new ArrayList();

    }

    public byte adjustPoint(c.geom.Point anchorPoint, Point2D.Double currentPoint, byte originalNudge) {
        c.geom.Vector2D dispVector = this.findNearestDisplacement(currentPoint.x - this.origin.x, currentPoint.y - this.origin.y);
        double absX = Math.abs(dispVector.getX());
        double absY = Math.abs(dispVector.getY());
        // Example: a spacing of 4 on a cell size of 2 gives a limit of 2. A displacement of (1.5,
        // 3) moves only x and returns 1, while (1.5, 0.5) moves both and returns 3. When nothing
        // is found the displacement is Double.MAX_VALUE on both axes, which gives 0 unless the
        // limit is at least that large.
        double limit = this.spacing / this.gridSettings.getCellSize();
        if (Math.max(absX, absY) < limit) {
            currentPoint.x += dispVector.getX();
            currentPoint.y += dispVector.getY();
            return (byte) 3;
        } else if (absX < limit) {
            currentPoint.x += dispVector.getX();
            return (byte) 1;
        } else if (absY < limit) {
            currentPoint.y += dispVector.getY();
            return (byte) 2;
        } else {
            return (byte) 0;
        }
    }

    /**
     * Ranks segments by distanceFrom, keeping the nearest and the second nearest, then starts from
     * the nearest segment's offsetFrom vector.
     */
    private c.geom.Vector2D findNearestDisplacement(double x, double y) {
        boolean flag = GraphObject.enabled;
        ShapeSegment nearest = null;
        ShapeSegment secondNearest = null;
        double nearestDistance = Double.MAX_VALUE;
        double secondDistance = Double.MAX_VALUE;

        double threshold = this.gridSettings.getThreshold();
        int i = 0;
        while (true) {
            if (i < this.movingObjects.size()) {
                ShapeSegment segment = (ShapeSegment) this.movingObjects.get(i);
                double distance = segment.distanceFrom(threshold, x, y);
                if (flag) {
                    break;
                }
                // A new minimum pushes the previous nearest into second place. For distances 5, 2
                // and 3 the result is nearest 2 and second 3.
                if (distance < nearestDistance) {
                    secondDistance = nearestDistance;
                    nearestDistance = distance;
                    secondNearest = nearest;
                    nearest = segment;
                } else if (distance < secondDistance) {
                    secondDistance = distance;
                    secondNearest = segment;
                }
                i++;
                continue;
            }
            // No segment scored below Double.MAX_VALUE, so both components report that there is no
            // displacement.
            if (nearest == null) {
                return new c.geom.Vector2D(Double.MAX_VALUE, Double.MAX_VALUE);
            }
            break;
        }
        c.geom.Vector2D dispVector = nearest.offsetFrom(threshold, x, y);
        if (secondNearest == null) {
            return dispVector;
        }
        double dx = dispVector.getX();
        double dy = dispVector.getY();
        c.geom.Vector2D dispVector2 = secondNearest.offsetFrom(threshold, x, y);
        // Where the nearest segment allows an axis, that axis is taken from the second nearest
        // offset if it is below Double.MAX_VALUE, so two segments can supply x and y separately.
        if (dispVector2.getX() < Double.MAX_VALUE && nearest.allowsX()) {
            dx = dispVector2.getX();
        }
        if (dispVector2.getY() < Double.MAX_VALUE && nearest.allowsY()) {
            dy = dispVector2.getY();
        }
        return new c.geom.Vector2D(dx, dy);
    }

    public boolean isSnapped(c.geom.Point anchorPoint, c.geom.Point currentPoint, byte originalNudge) {
        boolean flag = GraphObject.enabled;
        // Collects the segments for which sideOf returns exactly 0.0 at the point's offset from
        // the origin, and reports whether any were found.
        this.collided.clear();
        double x = currentPoint.x - this.origin.x;
        double y = currentPoint.y - this.origin.y;
        double threshold = this.gridSettings.getThreshold();
        for (int i = 0; i < this.movingObjects.size(); ++i) {
            ShapeSegment segment = (ShapeSegment) this.movingObjects.get(i);
            double side = segment.sideOf(threshold, x, y);
            if (flag) {
                return side == 0.0;
            }
            if (side == 0.0) {
                this.collided.add(segment);
            }
        }
        return !this.collided.isEmpty();
    }

    public MoveHandle createHandle(RenderContext renderContext, c.geom.Point anchorPoint) {
        return new MoveCallback(this, anchorPoint);
    }

    static List getCollided(ObstacleAvoider avoider) {
        return avoider.collided;
    }

    static c.geom.Point getOrigin(ObstacleAvoider avoider) {
        return avoider.origin;
    }
}
