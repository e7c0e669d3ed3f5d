/*
 * Keeps a dragged point on the connector anchor's y and records whether this call was the first to
 * set bit 0x2 of the state.
 */
package app.graph;

import java.awt.geom.Point2D;

class AlignmentHandler extends MoveStrategy {
    boolean pendingAlign;
    private final ConnectorShape connector;

    AlignmentHandler(ConnectorShape connectorShape, double weight, MoveHandle moveHandle) {
        super(weight, moveHandle);
        this.connector = connectorShape;
    }

    public boolean isSnapped(c.geom.Point currentTarget, c.geom.Point previousTarget, byte state) {
        return this.pendingAlign
                && previousTarget.x != this.connector.getAnchor().x
                && previousTarget.y == this.connector.getAnchor().y;
    }

    public byte adjustPoint(c.geom.Point currentTarget, Point2D.Double alignPoint, byte state) {
        // pendingAlign becomes true only when bit 0x2 was clear on entry: state 1 sets it true and
        // returns 3, while state 2 leaves it false and returns 2.
        this.pendingAlign = (state & 0x2) == 0;
        alignPoint.y = this.connector.getAnchor().y;
        return (byte) (0x2 | state);
    }
}
