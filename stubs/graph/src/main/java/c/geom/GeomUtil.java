// Stand-in for the graph-drawing library's geometry helpers: only the members this project calls.
package c.geom;

import java.awt.geom.Rectangle2D;

public final class GeomUtil {
    private GeomUtil() {
    }

    /** Writes the union of a and b to dst; a rectangle of negative width or height is empty. */
    public static void union(Rectangle2D a, Rectangle2D b, Rectangle2D dst) {
        if (a.getWidth() < 0 || a.getHeight() < 0) {
            dst.setRect(b);
        } else if (!(b.getWidth() < 0 || b.getHeight() < 0)) {
            Rectangle2D.union(a, b, dst);
        } else {
            dst.setRect(a);
        }
    }
}
