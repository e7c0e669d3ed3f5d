package app.graph;

import java.awt.Graphics2D;

/**
 * Decorator that delegates to an instance of {@link CanvasRenderer}.
 */
final class ForwardingRenderer implements Renderer {

  /**
   * Every call is passed to outer unchanged; this class keeps no other state.
   */
  private final CanvasRenderer outer;

  /**
   * Creates a NEW instance of this decorator instance
   *
   * @param outer the delegate target
   */
  private ForwardingRenderer(CanvasRenderer outer) {
    // No null check here, so a null outer fails only at the first forwarded call.
    this.outer = outer;
  }

  public Bounds getBounds() {
    return outer.getBounds();
  }

  public void paint(Graphics2D g, Paintable element) {
    outer.paint(g, element);
  }

  public void paintObject(Graphics2D g, GraphObject object) {
    outer.paintObject(g, object);
  }

}
