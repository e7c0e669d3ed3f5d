package app.graph;

import graph.model.Edge;
import graph.model.GraphHolder;

/**
 * Undoable implementation that reinserts an edge in the associated graph.
 * An instance of this class is created, when an edge is removed by means of an undoable action.
 * To undo the action of removing an edge, the edge must be reinserted into the graph.
 */
class EdgeReinsertEdit extends GraphEdit {

  /**
   * The edge.
   */
  Edge edge;

  /**
   * Contains the graph.
   */
  GraphHolder graph;

  /**
   * Creates a NEW instance of this class.
   *
   * @param graph Contains the graph.
   * @param edge  An Edge.
   */
  EdgeReinsertEdit(GraphHolder graph, Edge edge) {
    this.edge = edge;
    this.graph = graph;
  }

  /**
   * @see GraphEdit#undo()
   */
  public void undo() {
    // Undo puts back the same edge instance that was removed, so redo can remove that exact object
    // again.
    graph.reInsertEdge(edge);
  }

  /**
   * @see GraphEdit#redo()
   */
  public void redo() {
    // Redo repeats the removal; undo and redo must alternate on this one edge.
    graph.removeEdge(edge);
  }

}
