// Stand-in for the graph-drawing library's rectangle: only the members this project calls.
package c.geom;

import java.awt.geom.Rectangle2D;

public class Rect extends Rectangle2D.Double {
}
