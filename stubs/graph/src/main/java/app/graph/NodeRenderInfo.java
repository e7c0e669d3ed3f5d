// Stand-in for the graph-drawing library's render info: only the members this project calls.
package app.graph;

import java.awt.geom.Rectangle2D;

/** The place and size a node's content takes. */
public class NodeRenderInfo {
    private final Rectangle2D point;

    public NodeRenderInfo(Rectangle2D point) {
        this.point = point;
    }

    public Rectangle2D getPoint() {
        return point;
    }
}
