package app.graph;

import graph.model.GraphHolder;
import graph.model.GraphNode;

/**
 * Undoable implementation whose undo removes a node from a graph
 * and whose redo reinserts it.
 */
class NodeInsertEdit extends GraphEdit {

  GraphNode node;

  GraphHolder graph;

  /**
   * Creates a NEW instance of this class.
   *
   * @param graph  Contains the graph.
   * @param theNode A {@link GraphNode}.
   */
  NodeInsertEdit(GraphHolder graph, GraphNode theNode) {
    this.node = theNode;
    this.graph = graph;
  }

  /**
   * @see GraphEdit#undo()
   */
  public void undo() {
    // Undo removes the node and redo reinserts the same instance, so the calls must alternate.
    graph.removeNode(node);
  }

  /**
   * @see GraphEdit#redo()
   */
  public void redo() {
    graph.reInsertNode(node);
  }

}
