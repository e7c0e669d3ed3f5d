/*
 * A 16 by 16 icon: a black minus sign, or a plus sign when zoomIn is true, on a white 14 by 14
 * square inset by one pixel. Each stroke is 8 pixels long and crosses at (8, 8) relative to x and
 * y.
 */
package app.graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;

class ZoomIcon implements Icon {
   private final boolean zoomIn;
   private final IconHost host;

   ZoomIcon(IconHost host, boolean zoomIn) {
      super();
      this.host = host;
      this.zoomIn = zoomIn;
   }

   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      boolean debug = GraphObject.debugFlag;
      // Draws on a copy that is disposed at the end, so the caller's graphics keeps its color.
      Graphics copy = graphics.create();
      copy.setColor(Color.white);
      copy.fillRect(x + 1, y + 1, 14, 14);
      copy.setColor(Color.black);
      if(this.zoomIn) {
         copy.drawLine(x + 8, y + 4, x + 8, y + 12);
         copy.drawLine(x + 4, y + 8, x + 12, y + 8);
         if(debug) {
            copy.drawLine(x + 4, y + 8, x + 12, y + 8);
         }
      } else {
         copy.drawLine(x + 4, y + 8, x + 12, y + 8);
      }

      copy.dispose();
   }

   public int getIconWidth() {
      return 16;
   }

   public int getIconHeight() {
      return 16;
   }
}
