// Stand-in for the graph-drawing library's view mode holder: only the members this project calls.
package app.graph;

import java.awt.event.ActionEvent;

public class ActionHost {
    byte mode;
    Object target;

    public void setMode(byte mode, Object target) {
        this.mode = mode;
        this.target = target;
    }

    /** The event's source. */
    public Object getTarget(ActionEvent event) {
        return event.getSource();
    }

    /** The event's source when it is a view, else the fallback. */
    static GridSettings getView(ActionEvent event, GridSettings fallback) {
        return event.getSource() instanceof GridSettings ? (GridSettings) event.getSource() : fallback;
    }
}
