/*
 * A fixed 16 by 16 icon: a white 14 by 14 square inset by one pixel, with a black antialiased 12
 * by 12 filled circle inset by two pixels.
 */
package app.graph;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;

import javax.swing.Icon;

class RadioIcon implements Icon {
   private final IconHost host;

   RadioIcon(IconHost host) {
      this.host = host;
   }

   public void paintIcon(Component component, Graphics graphics, int x, int y) {
      // Drawing goes to a copy that is disposed afterwards, so the colour and antialiasing hint
      // never change the caller's Graphics.
      Graphics g = graphics.create();
      g.setColor(Color.white);
      g.fillRect(x + 1, y + 1, 14, 14);
      g.setColor(Color.black);
      ((Graphics2D)g).setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
      g.fillOval(x + 2, y + 2, 12, 12);
      g.dispose();
   }

   public int getIconWidth() {
      return 16;
   }

   public int getIconHeight() {
      return 16;
   }
}
