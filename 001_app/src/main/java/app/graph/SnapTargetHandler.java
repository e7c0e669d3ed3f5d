/*
 * Snaps a dragged point onto the nearest target that ObjectFinder finds under the finder's own
 * filter. Both methods repeat the same search from the current target, and isSnapped holds only
 * while that target equals the previous one.
 */
package app.graph;

import java.awt.geom.Point2D;

class SnapTargetHandler extends MoveStrategy {
    private final ObjectFinder finder;

    SnapTargetHandler(ObjectFinder objectFinder, double weight) {
        super(weight);
        this.finder = objectFinder;
    }

    public boolean isSnapped(c.geom.Point currentTarget, c.geom.Point previousTarget, byte state) {
        c.geom.Point nearestTarget = ObjectFinder.findNearest(this.finder, currentTarget.x, currentTarget.y, ObjectFinder.getFilter(this.finder));
        return nearestTarget != null && nearestTarget.equals(previousTarget);
    }

    public byte adjustPoint(c.geom.Point currentTarget, Point2D.Double snapPoint, byte state) {
        c.geom.Point nearestTarget = ObjectFinder.findNearest(this.finder, currentTarget.x, currentTarget.y, ObjectFinder.getFilter(this.finder));
        // With a target, both coordinates are copied and 3 is returned. Without one, the point and
        // the state byte are left as they were.
        if (nearestTarget != null) {
            snapPoint.x = nearestTarget.x;
            snapPoint.y = nearestTarget.y;
            return (byte) 3;
        }
        return state;
    }
}
