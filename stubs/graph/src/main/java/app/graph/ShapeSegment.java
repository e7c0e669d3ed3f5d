// Stand-in for the graph-drawing library's obstacle segment: only the members this project calls.
package app.graph;

import c.geom.Vector2D;

/** A horizontal or vertical segment; a point within the threshold t of it is on it. */
public class ShapeSegment {
    final double x1;
    final double y1;
    final double x2;
    final double y2;

    public ShapeSegment(double x1, double y1, double x2, double y2) {
        this.x1 = Math.min(x1, x2);
        this.y1 = Math.min(y1, y2);
        this.x2 = Math.max(x1, x2);
        this.y2 = Math.max(y1, y2);
    }

    public double distanceFrom(double t, double x, double y) {
        return Math.hypot(clamp(x, x1, x2) - x, clamp(y, y1, y2) - y);
    }

    /** The move onto the segment's nearest point, or MAX_VALUE on both axes beyond t. */
    public Vector2D offsetFrom(double t, double x, double y) {
        if (distanceFrom(t, x, y) > t) {
            return new Vector2D(Double.MAX_VALUE, Double.MAX_VALUE);
        }
        return new Vector2D(clamp(x, x1, x2) - x, clamp(y, y1, y2) - y);
    }

    /** 0 within t of the segment, else the sign of the point's side across it. */
    public double sideOf(double t, double x, double y) {
        if (distanceFrom(t, x, y) <= t) {
            return 0.0;
        }
        return allowsX() ? Math.signum(y - y1) : Math.signum(x - x1);
    }

    /** A horizontal segment leaves x free. */
    public boolean allowsX() {
        return y1 == y2;
    }

    public boolean allowsY() {
        return x1 == x2;
    }

    private static double clamp(double v, double min, double max) {
        return Math.max(min, Math.min(max, v));
    }
}
