package graph.view.tree;

import graph.model.GraphEvent;
import graph.model.GraphListener;

class GraphEventListener implements GraphListener {

    private final GraphTreeView owner;

    GraphEventListener(GraphTreeView owner)
    {
        this.owner = owner;
    }

    /**
     * Every type not listed, including 2, 4 and 8, leaves the view as it is.
     */
    public void onGraphEvent(GraphEvent e)
    {
        switch (e.getType()) {
        case 0:
        case 1:
        case 3:
        case 5:
        case 6:
        case 7:
        case 9:
        case 10:
        case 11:
            // refresh the view
            GraphTreeView.onGraphChanged(owner);
        }
    }
}
