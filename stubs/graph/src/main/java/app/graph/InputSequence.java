// Stand-in for the graph-drawing library's recorded mouse sequence: only the members this project calls.
package app.graph;

import java.awt.event.MouseEvent;

public class InputSequence {
    private final GraphElement first;
    private final MouseEvent press;
    private final MouseEvent drag;
    private final MouseEvent release;
    private final MouseEvent click;

    public InputSequence(GraphElement first, MouseEvent press, MouseEvent drag, MouseEvent release, MouseEvent click) {
        this.first = first;
        this.press = press;
        this.drag = drag;
        this.release = release;
        this.click = click;
    }

    public GraphElement getFirst() {
        return first;
    }

    public MouseEvent getPressEvent() {
        return press;
    }

    public MouseEvent getDragEvent() {
        return drag;
    }

    public MouseEvent getReleaseEvent() {
        return release;
    }

    public MouseEvent getClickEvent() {
        return click;
    }
}
