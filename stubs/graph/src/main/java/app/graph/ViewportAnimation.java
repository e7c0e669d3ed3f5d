// Stand-in for the graph-drawing library's viewport animation: only the members this project calls.
package app.graph;

import c.util.Position;

/** Starts from the view's center at construction; interpolate(progress) sets each frame. */
public abstract class ViewportAnimation {
    protected final GraphObject view;
    protected final Position target;
    protected final double startX;
    protected final double startY;
    protected final Restorable restorable;
    protected final long duration;
    protected final Easing easing;

    protected ViewportAnimation(GraphObject view, Position target, Restorable restorable, long duration, Easing easing) {
        this.view = view;
        this.target = target;
        this.restorable = restorable;
        this.duration = duration;
        this.easing = easing;
        startX = view.getCenterX();
        startY = view.getCenterY();
    }

    public abstract void interpolate(double progress);
}
