/*
 * Pans a view in a straight line from the animation's start center to the saved coordinates of the
 * target.
 */
package app.graph;

import c.util.Position;

final class PanAnimation extends ViewportAnimation {
   public PanAnimation(GraphObject view, Position target, Restorable restorable, long duration, Easing easing) {
      super(view, target, restorable, duration, easing);
   }

   public void interpolate(double progress) {
      double remaining = 1.0D - progress;
      // For example, at progress 0.25 going from x 0 to x 100, the new x is 25.
      double x = remaining * this.startX + progress * this.target.getSavedX();
      double y = remaining * this.startY + progress * this.target.getSavedY();
      this.view.setCenter(x, y);
   }
}
