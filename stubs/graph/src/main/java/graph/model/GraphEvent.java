// Stand-in for the graph-drawing library's graph event: only the members this project calls.
package graph.model;

/** Types sent by GraphHolder: see its constants. */
public class GraphEvent {
    private final int type;
    private final Object subject;

    public GraphEvent(int type, Object subject) {
        this.type = type;
        this.subject = subject;
    }

    public int getType() {
        return type;
    }

    public Object getSubject() {
        return subject;
    }
}
