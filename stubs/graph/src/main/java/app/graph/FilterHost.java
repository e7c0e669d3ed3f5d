// Stand-in for the graph-drawing library's filtering mouse host: only the members this project calls.
package app.graph;

import java.awt.event.MouseEvent;

import graph.model.Edge;

public interface FilterHost {
    boolean accepts(Edge edge);

    boolean isActive();

    void mousePressed(MouseEvent event);

    void mouseDragged(MouseEvent event);

    void mouseReleased(MouseEvent event);

    void mouseClicked(MouseEvent event);
}
