/*
 * Records a view's center at construction and can later put it back. As a Position it also exposes
 * those saved coordinates, which PanAnimation reads as its target.
 */
package app.graph;

import c.util.Position;

final class ViewportSnapshot implements Position, Restorable {
   private final double savedX;
   private final double savedY;
   private final GraphObject view;
   private final ViewportController owner;

   ViewportSnapshot(ViewportController owner, GraphObject view) {
      super();
      this.owner = owner;
      this.savedX = view.getCenterX();
      this.savedY = view.getCenterY();
      this.view = view;
   }

   public double getSavedX() {
      return this.savedX;
   }

   public double getSavedY() {
      return this.savedY;
   }

   /**
    * Moves the center to the origin and locks the view. restore only sets the center again and
    * does not unlock.
    */
   public void reset() {
      this.view.setCenter(0.0D, 0.0D);
      this.view.setLocked(true);
   }

   public void restore() {
      this.view.setCenter(this.savedX, this.savedY);
   }
}
