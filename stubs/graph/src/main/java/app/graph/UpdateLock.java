// Stand-in for the graph-drawing library's update lock: only the members this project calls.
package app.graph;

public class UpdateLock {
    boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /** The stand-in queues no updates, so there are none to drop. */
    public void clear() {
    }
}
