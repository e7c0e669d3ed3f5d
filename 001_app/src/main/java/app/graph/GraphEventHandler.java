package app.graph;

import graph.model.GraphEvent;
import graph.model.GraphHolder;
import graph.model.GraphListener;

class GraphEventHandler implements GraphListener {
   private final GraphPanel panel;

   GraphEventHandler(GraphPanel panel) {
      super();
      this.panel = panel;
   }

   public void onGraphEvent(GraphEvent event) {
      // Only NODE_REINSERTED events whose subject equals the panel's watched node refresh the
      // selection. All other events are ignored.
      if(event.getType() == GraphHolder.NODE_REINSERTED && event.getSubject().equals(GraphPanel.getWatchedNode(this.panel))) {
         this.panel.refreshSelection();
      }

   }
}
