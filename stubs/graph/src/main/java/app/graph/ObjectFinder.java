// Stand-in for the graph-drawing library's snap target finder: only the members this project calls.
package app.graph;

import java.util.List;
import java.util.function.Predicate;

import c.geom.Point;

/** Finds the nearest target within a radius that the filter (null: any) lets through. */
public class ObjectFinder {
    private final List<Point> targets;
    private final double radius;
    private final Predicate<Point> filter;

    public ObjectFinder(List<Point> targets, double radius, Predicate<Point> filter) {
        this.targets = targets;
        this.radius = radius;
        this.filter = filter;
    }

    static Point findNearest(ObjectFinder finder, double x, double y, Predicate<Point> filter) {
        Point nearest = null;
        double best = finder.radius;
        for (Point p : finder.targets) {
            double d = Math.hypot(p.x - x, p.y - y);
            if (d <= best && (filter == null || filter.test(p))) {
                best = d;
                nearest = p;
            }
        }
        return nearest;
    }

    static Predicate<Point> getFilter(ObjectFinder finder) {
        return finder.filter;
    }
}
