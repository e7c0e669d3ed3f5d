package graph.view.tree;

import graph.model.GraphEvent;
import graph.model.GraphHolder;
import graph.model.GraphListener;

class GraphEventListener implements GraphListener {

    private final GraphTreeView owner;

    GraphEventListener(GraphTreeView owner)
    {
        this.owner = owner;
    }

    /**
     * Every type not listed, including EDGE_CREATED, EDGE_REMOVED and 8, leaves the view as it is.
     */
    public void onGraphEvent(GraphEvent e)
    {
        switch (e.getType()) {
        case GraphHolder.NODE_CREATED:
        case GraphHolder.NODE_REMOVED:
        case GraphHolder.NODE_REINSERTED:
        case GraphHolder.EDGE_REINSERTED:
        case GraphHolder.EDGE_CHANGED:
        case 7:
        case 9:
        case GraphHolder.PRE_UPDATE:
        case GraphHolder.POST_UPDATE:
            // refresh the view
            GraphTreeView.onGraphChanged(owner);
        }
    }
}
