package app.graph;

import graph.model.Edge;
import graph.model.GraphHolder;
import graph.model.GraphNode;

/**
 * Undoable implementation that restores the end nodes of an edge.
 * Each undo or redo exchanges the current end nodes with the saved ones.
 */
class PortSwapEdit extends GraphEdit {

  Edge edge;

  GraphNode savedSourceNode, savedTargetNode;

  GraphHolder graph;

  /**
   * Creates a NEW instance of this class.
   *
   * @param graph Contains the graph.
   * @param edge  An Edge.
   */
  PortSwapEdit(GraphHolder graph, Edge edge) {
    this.graph = graph;
    this.edge = edge;

    this.savedSourceNode = edge.getSource();
    this.savedTargetNode = edge.getTarget();
  }

  /**
   * @see GraphEdit#undo()
   */
  public void undo() {
    // swap current end nodes and saved end nodes
    GraphNode sn = edge.getSource();
    // The current ends must be read before changeEdge replaces them. They become the saved pair,
    // so the next call restores them.
    GraphNode tn = edge.getTarget();
    graph.changeEdge(edge, savedSourceNode, savedTargetNode);
    savedSourceNode = sn;
    savedTargetNode = tn;
  }

  /**
   * @see GraphEdit#redo()
   */
  public void redo() {
    // Redo is the same exchange, because each call swaps the current and saved end nodes.
    undo();
  }

}
