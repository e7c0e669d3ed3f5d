// Stand-in for the graph-drawing library's modifier key watcher: only the members this project calls.
package app.graph;

import java.awt.Component;
import java.awt.event.KeyListener;

/** Armed until triggered. */
public class KeyWatcher {
    public final Component component;
    private final int triggerKey;
    private boolean armed = true;
    private KeyListener listener;

    public KeyWatcher(Component component, int triggerKey) {
        this.component = component;
        this.triggerKey = triggerKey;
    }

    static boolean hasListener(KeyWatcher watcher) {
        return watcher.listener != null;
    }

    static boolean isArmed(KeyWatcher watcher) {
        return watcher.armed;
    }

    static int getTriggerKey(KeyWatcher watcher) {
        return watcher.triggerKey;
    }

    static void setListener(KeyWatcher watcher, KeyListener listener) {
        watcher.listener = listener;
    }

    public void trigger() {
        armed = false;
    }
}
