// Stand-in for the graph-drawing library's undoable viewport change: only the members this project calls.
package app.graph;

/** Keeps a copy of the state as it was when the action was made. */
public abstract class ViewportAction implements Restorable {
    protected final ViewportState snapshot;

    protected ViewportAction(ViewportController owner, ViewportState state) {
        snapshot = state.copy();
    }
}
