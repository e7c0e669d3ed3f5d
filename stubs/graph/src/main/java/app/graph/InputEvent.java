// Stand-in for the graph-drawing library's input event: only the members this project calls.
package app.graph;

public class InputEvent {
    private final int id;
    private final int clickCount;
    private final Object data;
    private final Object source;

    public InputEvent(int id, int clickCount, Object data, Object source) {
        this.id = id;
        this.clickCount = clickCount;
        this.data = data;
        this.source = source;
    }

    public int getId() {
        return id;
    }

    public int getClickCount() {
        return clickCount;
    }

    public Object getData() {
        return data;
    }

    public Object getSource() {
        return source;
    }
}
