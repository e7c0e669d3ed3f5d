package app.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.Stroke;
import java.awt.geom.GeneralPath;

/**
 * A MoveHandle implementation that paints only a fake arrow tip.
 */
class ArrowPainter implements MoveHandle {

  GeneralPath upper;

  GeneralPath lower;

  ArrowPainter() {
    upper = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
    lower = new GeneralPath(GeneralPath.WIND_NON_ZERO, 3);
    // Both curves start at the tip, the origin, and end 10 units back and 6 units to either side,
    // so the tip points along +x.
    upper.moveTo(0, 0);
    upper.quadTo(-6, 0, -10, -6);
    lower.moveTo(0, 0);
    lower.quadTo(-6, 0, -10, 6);
  }

  /**
   * Returns always <code>null</code>.
   * @see MoveHandle#getBounds()
   */
  public Rectangle getBounds() {
    // This handle reports no bounds.
    return null;
  }

  /**
   * Paints the fake arrow tip that is a set of two curves.
   */
  public void paint(Graphics2D g) {
    Stroke s = g.getStroke();
    g.setStroke(Strokes.ARROW);
    g.draw(upper);
    g.draw(lower);
    // The previous stroke is restored so that the arrow stroke does not apply to later drawing.
    g.setStroke(s);
  }

}
