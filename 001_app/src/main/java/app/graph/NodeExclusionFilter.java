/*
 * Node filter base that admits every candidate except the one held node, compared by reference.
 */
package app.graph;

import graph.model.GraphHolder;

abstract class NodeExclusionFilter implements NodeFilter {
   final GraphHolder node;

   NodeExclusionFilter(GraphHolder node) {
      super();
      this.node = node;
   }

   public boolean isAllowed(GraphHolder candidate) {
      return candidate != this.node;
   }
}
