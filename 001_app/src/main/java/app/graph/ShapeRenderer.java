/*
 * Declares how a Drawable is painted onto a Graphics2D, either as it is or within a given x, y,
 * width and height box, and how its outline and highlight rectangles are obtained.
 */
package app.graph;

import java.awt.Graphics2D;

public interface ShapeRenderer {
    void paint(Drawable drawable, Graphics2D graphics2D);

    void paintScaled(Drawable drawable, Graphics2D graphics2D, double x, double y, double width, double height);

    void paintBounded(Drawable drawable, Graphics2D graphics2D, double x, double y, double width, double height);

    c.geom.Rect getOutline(Drawable drawable);

    c.geom.Rect getHighlight(Drawable drawable);
}
