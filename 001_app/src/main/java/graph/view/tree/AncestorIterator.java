package graph.view.tree;

import graph.model.Edge;
import graph.model.GraphNode;

/// Iterates parents instead of children, going up the parent chain until
/// it reaches a parent that is shown.
final class AncestorIterator extends AbstractNodeIterator {

    private final GraphTreeView view;

    AncestorIterator (GraphTreeView view, GraphNode startNode)
    {
        super(view, startNode);
        this.view = view;

        // Null when the start node has no in-edges, which makes the iteration empty.
        currentEdge = findEdgeFrom(startNode);
    }

    /**
     * Follows first in-edges upward until the source maps to a shown node. If the chain tops out
     * first, the last edge found is returned even when its source is not shown.
     */
    Edge findEdgeFrom(GraphNode node)
    {
        Edge e = null;
        GraphNode p = node;
        GraphNode visParent = null;

        visParent = (GraphNode)
            GraphTreeView.getNodeMap(view).get(p);

        if (p.inDegree() > 0) {
            // find the first parent edge from this node
            e = p.firstInEdge();

            // now get the next parent in the chain and see who the actual
            // shown parent in the tree view is.
            p = e.getSource();
            visParent = (GraphNode)
                GraphTreeView.getNodeMap(view).get(p);

            while (p.inDegree() > 0
                && (visParent == null || ! view.isShown(visParent)))
            {
                e = p.firstInEdge();
                p = e.getSource();
                visParent = (GraphNode)
                    GraphTreeView.getNodeMap(view).get(p);
            }
        }

        return e;
    }

    Edge nextEdge(Edge e)
    {
        return e.nextInEdge();
    }

    void advance()
    {
        // if we're at the start then just setup the next edge and get going..
        if (currentEdge == null) {
            // On the first call pendingEdge is the start. If it equals endEdge, nothing is
            // iterated.
            if (pendingEdge == endEdge) {
                // just iterate none.
                currentNode = null;
                hasCurrent = false;
                return;
            }

            currentEdge = pendingEdge;
            GraphNode p = currentEdge.getSource();
            currentNode = (GraphNode)
                GraphTreeView.getNodeMap(view).get(p);
            hasCurrent = true;
            // After each step the next pending edge is the target's first out-edge, and the
            // current edge moves to the target's next in-edge.
            pendingEdge = currentEdge.getTarget().firstOutEdge();
            currentEdge = nextEdge(currentEdge);
            return;
        }

        // fall here when actually iterating nodes.

        // if the parent is not shown then pop up the hierarchy until
        //  we hit one..
        GraphNode visParent = null;
        GraphNode p = currentEdge.getSource();

        if (p.inDegree() > 0) {
            visParent = (GraphNode)
                GraphTreeView.getNodeMap(view).get(p);
            // An unshown source makes the walk jump up the chain to the next shown ancestor.
            if ( ! view.isShown(visParent)) {
                currentEdge = findEdgeFrom(p);
            }
        }

        p = currentEdge.getSource();
        currentNode = (GraphNode)
            GraphTreeView.getNodeMap(view).get(p);
        hasCurrent = true;
        pendingEdge = currentEdge.getTarget().firstOutEdge();
        currentEdge = nextEdge(currentEdge);
    }
}
