package app.graph;

import graph.model.GraphHolder;
import graph.model.GraphNode;

/**
 * Undoable implementation whose undo removes a node from a graph
 * and whose redo reinserts it.
 */
class NodeRemovalEdit extends GraphEdit {

  GraphNode node;

  GraphHolder graph;

  /**
   * Creates a NEW instance of this class.
   *
   * @param graph Contains the graph.
   * @param node  The {@link GraphNode}.
   */
  NodeRemovalEdit(GraphHolder graph, GraphNode node) {
    this.node = node;
    this.graph = graph;
  }

  /**
   * @see GraphEdit#undo()
   */
  public void undo() {
    // Undo removes the node and redo reinserts the same instance, so the two must be applied in
    // alternation.
    graph.removeNode(node);
  }

  /**
   * @see GraphEdit#redo()
   */
  public void redo() {
    graph.reInsertNode(node);
  }

}
