package graph.view.tree;

import c.geom.Point;
import graph.model.GraphNode;
import c.util.MapAdapter;
import app.graph.Graph;
import app.graph.GraphObject;
import app.graph.NodeRenderInfo;

/// Maps a node to the point of its render info, or to the origin when it
/// has none.
public class NodeLocationMap extends MapAdapter {

    private final Graph graph;

    /**
     * One shared instance is returned for every node without render info.
     */
    private Point defaultPoint =
        new Point(0.0, 0.0);

    public NodeLocationMap(Graph graph)
    {
        this.graph = graph;
    }

    /**
     * The key must be a GraphNode, or the cast throws ClassCastException.
     */
    public Object get (Object o)
    {
        GraphObject go = (graph.getObject((GraphNode) o));
        NodeRenderInfo nri = go.renderInfo();

        if (nri != null) {
            return nri.getPoint();
        }

        return defaultPoint;
    }
}
