/*
 * Swing action that, when fired, sets its host's mode to 2 for the target the host takes from the
 * event.
 */
package app.graph;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class SetModeAction extends AbstractAction {
   private final ActionHost host;

   SetModeAction(ActionHost host, String name) {
      super(name);
      this.host = host;
   }

   public void actionPerformed(ActionEvent event) {
      this.host.setMode((byte)2, this.host.getTarget(event));
   }
}
