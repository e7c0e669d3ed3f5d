// Stand-in for the graph-drawing library's edge-walking node iterator: only the members this project calls.
package graph.view.tree;

import graph.model.Edge;
import graph.model.GraphNode;
import graph.model.NodeIterator;

/**
 * advance() sets currentNode and hasCurrent; the first call comes with the first use. pendingEdge
 * starts as endEdge, the start node's first out-edge.
 */
abstract class AbstractNodeIterator implements NodeIterator {
    Edge currentEdge;
    Edge pendingEdge;
    Edge endEdge;
    GraphNode currentNode;
    boolean hasCurrent;
    private boolean started;

    AbstractNodeIterator(GraphTreeView view, GraphNode startNode) {
        endEdge = startNode.firstOutEdge();
        pendingEdge = endEdge;
    }

    abstract Edge findEdgeFrom(GraphNode node);

    abstract Edge nextEdge(Edge edge);

    abstract void advance();

    private void start() {
        if (!started) {
            started = true;
            advance();
        }
    }

    public boolean isValid() {
        start();
        return hasCurrent;
    }

    public GraphNode node() {
        start();
        return currentNode;
    }

    public void next() {
        start();
        advance();
    }
}
