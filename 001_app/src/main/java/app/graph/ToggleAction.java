/*
 * A Swing action shown under the given name. Each action event sets mode 1 on whatever target the
 * host derives from that event.
 */
package app.graph;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class ToggleAction extends AbstractAction {
   private final ActionHost host;

   ToggleAction(ActionHost host, String name) {
      super(name);
      this.host = host;
   }

   public void actionPerformed(ActionEvent event) {
      this.host.setMode((byte)1, this.host.getTarget(event));
   }
}
