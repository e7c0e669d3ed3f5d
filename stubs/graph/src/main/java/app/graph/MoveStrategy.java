// Stand-in for the graph-drawing library's snapping strategy while moving: only the members this project calls.
package app.graph;

import java.awt.geom.Point2D;

import c.geom.Point;

/** adjustPoint returns the axes it set: 1 x, 2 y, 3 both. */
public abstract class MoveStrategy {
    protected final double weight;
    private final MoveHandle handle;

    protected MoveStrategy(double weight) {
        this(weight, null);
    }

    protected MoveStrategy(double weight, MoveHandle handle) {
        this.weight = weight;
        this.handle = handle;
    }

    public abstract boolean isSnapped(Point currentTarget, Point previousTarget, byte state);

    public abstract byte adjustPoint(Point currentTarget, Point2D.Double point, byte state);

    public MoveHandle createHandle(RenderContext context, Point anchor) {
        return handle;
    }
}
