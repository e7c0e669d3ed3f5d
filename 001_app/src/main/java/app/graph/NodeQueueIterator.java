/*
 * Connects a node's edge cursor to a NodeQueue. Edges are pulled into the queue only when it runs
 * dry, and an edge whose target is already in the queue's visited set is skipped unless that edge
 * is marked. Entries and visited are owned by NodeQueue; this class only adds to them.
 */
package app.graph;

import graph.model.Edge;
import graph.model.EdgeCursor;
import graph.model.GraphNode;

final class NodeQueueIterator implements NodeIterator {
   private final EdgeCursor pending;
   private final NodeQueue queue;

   NodeQueueIterator(NodeQueue queue, GraphNode node) {
      super();
      this.queue = queue;
      this.pending = node.getEdges();
      this.pending.reset();
   }

   // feeds edges into the queue while it is empty; true while the queue holds an entry
   public boolean hasNext() {
      boolean debug = GraphObject.debugFlag;

      while(this.pending.hasNext()) {
         boolean empty = this.queue.entries.isEmpty();
         if(debug) {
            return !empty;
         }

         if(!empty) {
            // A non-empty queue ends the scan, so no more edges are pulled than are needed.
            break;
         }

         Edge edge = this.pending.next();
         if(!this.queue.visited.get(edge.getTarget().getId()) || edge.isMarked()) {
            this.queue.enqueue(edge);
         }

         this.pending.advance();
      }

      return !this.queue.entries.isEmpty();
   }
}
