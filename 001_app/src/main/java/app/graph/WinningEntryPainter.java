/*
 * Paint layer that draws each node of one SizeBucket, then one extra context node, all with the
 * node painter's color and the same horizontal snap flag. getBounds follows the same nodes in the
 * same order and unions the bounds that NodePainter gives for each. Both methods take the graph
 * from the painter's view on every call, so they reflect the view's current graph.
 */
package app.graph;

import java.awt.Graphics2D;
import java.awt.Rectangle;
import java.awt.geom.Rectangle2D;
import java.util.Iterator;

import c.geom.GeomUtil;
import graph.model.GraphNode;

class WinningEntryPainter implements PaintLayer {
   private final SizeBucket winningEntry;
   private final boolean horizontalSnap;
   private final GraphNode contextNode;
   private final NodePainter nodePainter;

   WinningEntryPainter(NodePainter nodePainter, SizeBucket winningEntry, boolean horizontalSnap, GraphNode contextNode) {
      super();
      this.nodePainter = nodePainter;
      this.winningEntry = winningEntry;
      this.horizontalSnap = horizontalSnap;
      this.contextNode = contextNode;
   }

   public void paint(Graphics2D graphics) {
      boolean debug = GraphObject.debugFlag;
      Graph graph = this.nodePainter.getView().getGraph();
      // The color is set once before any node is drawn, so every node in the layer starts from it.
      graphics.setColor(this.nodePainter.getColor());
      Iterator nodes = this.winningEntry.nodes.iterator();

      while(nodes.hasNext()) {
         GraphNode node = (GraphNode)nodes.next();
         NodePainter.paintNode(this.nodePainter, graphics, graph, node, this.horizontalSnap);
         if(debug) {
            return;
         }

         if(debug) {
            break;
         }
      }

      // The context node is drawn last, over the bucket's nodes, and it is drawn even when the
      // bucket is empty.
      NodePainter.paintNode(this.nodePainter, graphics, graph, this.contextNode, this.horizontalSnap);
   }

   public Rectangle getBounds() {
      boolean debug = GraphObject.debugFlag;
      Graph graph = this.nodePainter.getView().getGraph();
      // starts out empty; each node's bounds are added by union
      Rectangle2D bounds = new Rectangle2D.Double(0.0D, 0.0D, -1.0D, -1.0D);
      Iterator nodes = this.winningEntry.nodes.iterator();

      while(nodes.hasNext()) {
         GraphNode node = (GraphNode)nodes.next();
         GeomUtil.union(bounds, NodePainter.boundsOf(this.nodePainter, graph, node, this.horizontalSnap), bounds);
         if(debug) {
            return bounds.getBounds();
         }
      }

      // The context node's bounds are always added, so with an empty bucket the result is that
      // node's bounds alone.
      GeomUtil.union(bounds, NodePainter.boundsOf(this.nodePainter, graph, this.contextNode, this.horizontalSnap), bounds);
      return bounds.getBounds();
   }
}
