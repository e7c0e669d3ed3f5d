// Stand-in for the graph-drawing library's queued tree event: only the members this project calls.
package graph.view.tree;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;

/** Kinds: 0 removed, 1 inserted, 2 changed. */
class PendingTreeEvent {
    final TreeModelEvent event;
    private final byte kind;

    PendingTreeEvent(TreeModelEvent event, byte kind) {
        this.event = event;
        this.kind = kind;
    }

    void fireTo(List listeners) {
        for (Object o : new ArrayList(listeners)) {
            TreeModelListener listener = (TreeModelListener) o;
            if (kind == 0) {
                listener.treeNodesRemoved(event);
            } else if (kind == 1) {
                listener.treeNodesInserted(event);
            } else {
                listener.treeNodesChanged(event);
            }
        }
    }
}
