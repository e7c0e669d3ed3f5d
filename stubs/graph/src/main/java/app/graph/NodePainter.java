// Stand-in for the graph-drawing library's node painter (also a realizer configuration key): only the members this project calls.
package app.graph;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.Rectangle2D;

import graph.model.GraphNode;

/** Outlines a node's bounds in its color. */
public class NodePainter {
    private final GridSettings view;
    private final Color color;

    public NodePainter(GridSettings view, Color color) {
        this.view = view;
        this.color = color;
    }

    public GridSettings getView() {
        return view;
    }

    public Color getColor() {
        return color;
    }

    static void paintNode(NodePainter painter, Graphics2D g, Graph graph, GraphNode node, boolean snap) {
        g.draw(boundsOf(painter, graph, node, snap));
    }

    /** A BaseNode's bounding box, else an empty box at the object's center. */
    static Rectangle2D boundsOf(NodePainter painter, Graph graph, GraphNode node, boolean snap) {
        GraphObject object = graph.getObject(node);
        return object instanceof BaseNode ? ((BaseNode) object).getBoundingBox()
                : new Rectangle2D.Double(object.getCenterX(), object.getCenterY(), 0, 0);
    }
}
