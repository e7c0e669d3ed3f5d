// Stand-in for the graph-drawing library's connector shape: only the members this project calls.
package app.graph;

import c.geom.Point;

public class ConnectorShape {
    private final Point anchor;

    public ConnectorShape(Point anchor) {
        this.anchor = anchor;
    }

    public Point getAnchor() {
        return anchor;
    }
}
