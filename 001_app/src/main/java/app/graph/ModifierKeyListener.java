/*
 * Fires its KeyWatcher when the watcher's trigger key is released, and unhooks itself from the
 * watched component once the watcher is no longer armed.
 */
package app.graph;

import java.awt.event.KeyEvent;
import java.awt.event.KeyListener;

class ModifierKeyListener implements KeyListener {
   private final KeyWatcher watcher;

   ModifierKeyListener(KeyWatcher watcher) {
      this.watcher = watcher;
   }

   public void keyTyped(KeyEvent event) {
   }

   public void keyPressed(KeyEvent event) {
   }

   public void keyReleased(KeyEvent event) {
      // Triggering needs three things: no listener recorded on the watcher, the watcher armed, and
      // the released key matching the trigger key.
      if(!KeyWatcher.hasListener(this.watcher) && KeyWatcher.isArmed(this.watcher) && event.getKeyCode() == KeyWatcher.getTriggerKey(this.watcher)) {
         this.watcher.trigger();
      }

      if(!KeyWatcher.isArmed(this.watcher)) {
         this.watcher.component.removeKeyListener(this);
         KeyWatcher.setListener(this.watcher, null);
      }

   }
}
