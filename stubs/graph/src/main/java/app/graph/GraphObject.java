// Stand-in for the graph-drawing library's graph object (a view or a realizer): only the members this project calls.
package app.graph;

import java.awt.Dimension;
import java.awt.geom.Point2D;

public class GraphObject {
    public static boolean debugFlag;
    public static boolean enabled;

    private double centerX;
    private double centerY;
    private boolean locked;
    private double zoom = 1.0;
    private final Dimension size = new Dimension();
    private double offsetX;
    private double offsetY;

    public double getCenterX() {
        return centerX;
    }

    public double getCenterY() {
        return centerY;
    }

    public Point2D getCenter() {
        return new Point2D.Double(centerX, centerY);
    }

    public void setCenter(double x, double y) {
        centerX = x;
        centerY = y;
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
    }

    public double getZoom() {
        return zoom;
    }

    public void setZoom(double zoom) {
        this.zoom = zoom;
    }

    /** The visible size, which the caller may change. */
    public Dimension getSize() {
        return size;
    }

    /** Nothing is drawn here, so there is nothing to repaint. */
    public void refresh() {
    }

    public double getOffsetX() {
        return offsetX;
    }

    public double getOffsetY() {
        return offsetY;
    }

    public void setOffset(double x, double y) {
        offsetX = x;
        offsetY = y;
    }

    /** The measured content; the stand-in measures none. */
    public NodeRenderInfo renderInfo() {
        return null;
    }
}
