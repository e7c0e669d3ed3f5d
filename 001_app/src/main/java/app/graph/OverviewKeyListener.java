package app.graph;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;
import java.awt.geom.Point2D;

/**
 * Keyboard navigation for an overview. Keys are handled only while the client property
 * "Overview.AllowKeyboardNavigation" is Boolean.TRUE. A missing property or any other value turns
 * navigation off.
 */
class OverviewKeyListener implements KeyListener {
   private final Overview overview;

   OverviewKeyListener(Overview overview) {
      super();
      this.overview = overview;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
      boolean debug = GraphObject.debugFlag;
      if(Boolean.TRUE.equals(this.overview.getClientProperty("Overview.AllowKeyboardNavigation"))) {
         Point2D center;
         // with the debug flag set, each case runs on into the next one
         switch(event.getKeyCode()) {
            // Zooms out by 1.25. For example, zoom 1.0 becomes 0.8.
            case KeyEvent.VK_SUBTRACT:
               this.overview.view.setZoom(this.overview.view.getZoom() / 1.25D);
               this.overview.view.refresh();
               if(!debug) {
                  break;
               }
            // Zooms in by the same factor, so one plus undoes one minus.
            case KeyEvent.VK_ADD:
               this.overview.view.setZoom(this.overview.view.getZoom() * 1.25D);
               this.overview.view.refresh();
               if(!debug) {
                  break;
               }
            // The arrow keys move the center by half the visible extent in view units. For example,
            // a width of 800 at zoom 2 moves the center by 200.
            case KeyEvent.VK_LEFT:
               center = this.overview.view.getCenter();
               this.overview.panTo(center.getX() - this.overview.view.getSize().getWidth() * 0.5D / this.overview.view.getZoom(), center.getY(), 0.5D);
               if(!debug) {
                  break;
               }
            case KeyEvent.VK_RIGHT:
               center = this.overview.view.getCenter();
               this.overview.panTo(center.getX() + this.overview.view.getSize().getWidth() * 0.5D / this.overview.view.getZoom(), center.getY(), 0.5D);
               if(!debug) {
                  break;
               }
            case KeyEvent.VK_UP:
               center = this.overview.view.getCenter();
               this.overview.panTo(center.getX(), center.getY() - this.overview.view.getSize().getHeight() * 0.5D / this.overview.view.getZoom(), 0.5D);
               if(!debug) {
                  break;
               }
            case KeyEvent.VK_DOWN:
               center = this.overview.view.getCenter();
               this.overview.panTo(center.getX(), center.getY() + this.overview.view.getSize().getHeight() * 0.5D / this.overview.view.getZoom(), 0.5D);
               break;
            default:
               break;
         }
      }

   }
}
