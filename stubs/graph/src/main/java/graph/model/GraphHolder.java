// Stand-in for the graph-drawing library's graph: only the members this project calls.
package graph.model;

import java.util.ArrayList;
import java.util.List;

/** Nodes and edges; every change is sent to the listeners as a GraphEvent. */
public class GraphHolder {
    public static final int NODE_CREATED = 0;
    public static final int NODE_REMOVED = 1;
    public static final int EDGE_CREATED = 2;
    public static final int NODE_REINSERTED = 3;
    public static final int EDGE_REMOVED = 4;
    public static final int EDGE_REINSERTED = 5;
    public static final int EDGE_CHANGED = 6;
    public static final int PRE_UPDATE = 10;
    public static final int POST_UPDATE = 11;

    final List<GraphNode> nodeList = new ArrayList<>();
    final List<Edge> edgeList = new ArrayList<>();
    private final List<GraphListener> listeners = new ArrayList<>();
    private int nextId;

    public void addGraphListener(GraphListener listener) {
        listeners.add(listener);
    }

    protected void fire(int type, Object subject) {
        GraphEvent event = new GraphEvent(type, subject);
        for (GraphListener listener : new ArrayList<>(listeners)) {
            listener.onGraphEvent(event);
        }
    }

    public NodeIterator nodes() {
        return NodeIterator.over(nodeList);
    }

    public GraphNode createNode() {
        GraphNode node = new GraphNode(this, nextId++);
        nodeList.add(node);
        fire(NODE_CREATED, node);
        return node;
    }

    public Edge createEdge(GraphNode source, GraphNode target) {
        Edge edge = new Edge(source, target);
        attach(edge);
        fire(EDGE_CREATED, edge);
        return edge;
    }

    public NodeMap createNodeMap() {
        return new NodeMap();
    }

    /** Removes the node with its edges; the edges stay removed when the node is reinserted. */
    public void removeNode(GraphNode node) {
        List<Edge> adjacent = new ArrayList<>(node.outEdges);
        adjacent.addAll(node.inEdges);
        for (Edge edge : adjacent) {
            removeEdge(edge);
        }
        if (nodeList.remove(node)) {
            fire(NODE_REMOVED, node);
        }
    }

    public void reInsertNode(GraphNode node) {
        node.owner = this;
        nodeList.add(node);
        fire(NODE_REINSERTED, node);
    }

    public void removeEdge(Edge edge) {
        if (edgeList.remove(edge)) {
            edge.source.outEdges.remove(edge);
            edge.target.inEdges.remove(edge);
            fire(EDGE_REMOVED, edge);
        }
    }

    public void reInsertEdge(Edge edge) {
        attach(edge);
        fire(EDGE_REINSERTED, edge);
    }

    public void changeEdge(Edge edge, GraphNode source, GraphNode target) {
        edge.source.outEdges.remove(edge);
        edge.target.inEdges.remove(edge);
        edge.source = source;
        edge.target = target;
        source.outEdges.add(edge);
        target.inEdges.add(edge);
        fire(EDGE_CHANGED, edge);
    }

    private void attach(Edge edge) {
        edgeList.add(edge);
        edge.source.outEdges.add(edge);
        edge.target.inEdges.add(edge);
    }
}
