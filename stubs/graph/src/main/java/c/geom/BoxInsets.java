// Stand-in for the graph-drawing library's insets: only the members this project calls.
package c.geom;

import java.awt.Insets;

public final class BoxInsets {
    public final double top;
    public final double left;
    public final double bottom;
    public final double right;

    public BoxInsets(double top, double bottom, double left, double right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    public BoxInsets(Insets insets) {
        this(insets.top, insets.bottom, insets.left, insets.right);
    }
}
