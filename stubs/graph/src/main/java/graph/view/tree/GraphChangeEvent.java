// Stand-in for the graph-drawing library's hierarchy change event: only the members this project calls.
package graph.view.tree;

import java.util.EventObject;

/** Types: 0 inserted, 1 removed, 2 and 4 changed, 3 and 8 moved, 6 collapse state, 10 and 11 update block. */
public class GraphChangeEvent extends EventObject {
    private final int type;
    private final Object subject;
    private final Object previousParent;

    public GraphChangeEvent(Object source, int type, Object subject, Object previousParent) {
        super(source);
        this.type = type;
        this.subject = subject;
        this.previousParent = previousParent;
    }

    public int getType() {
        return type;
    }

    public Object getSubject() {
        return subject;
    }

    public Object getPreviousParent() {
        return previousParent;
    }
}
