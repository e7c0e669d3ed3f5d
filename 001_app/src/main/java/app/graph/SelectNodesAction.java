package app.graph;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.AbstractAction;

import graph.model.GraphNode;
import graph.model.NodeIterator;
import graph.model.NodeMap;
import graph.model.ParentNode;
import graph.view.tree.GraphTreeView;

/**
 * Action that connects the selected nodes of a view to a newly created node
 * and selects the new node afterwards.
 * The new node is moved into the parent that holds most of the selected nodes,
 * if that parent holds more of them than there are nodes without a parent.
 */
class SelectNodesAction extends AbstractAction {

  /**
   * The associated view.
   */
  GridSettings view;

  /**
   * If set to <code>true</code> then the created edges point from the selected nodes to the new node.
   */
  boolean inclusive;


  /**
   * Creates a NEW instance.
   *
   * @param view A {@link GridSettings} reference.
   * @param inclusive The direction of the created edges.
   */
  public SelectNodesAction(GridSettings view, boolean inclusive) {
    super();
    this.view = view;
    this.inclusive = inclusive;
  }

  /**
   * Implements method from ActionListener.
   *
   * @see java.awt.event.ActionListener#actionPerformed(ActionEvent)
   */
  public void actionPerformed(ActionEvent evt) {
    // Views are updated only when a view was found; otherwise the action does nothing.
    GridSettings view = getView(evt);
    if (view != null) {
      performSelection(view);
      view.getGraph().updateViews();
    }
  }


  /**
   * Extracts the view from the event.
   */
  protected GridSettings getView(ActionEvent evt) {
    return ActionHost.getView(evt, view);
  }

  /**
   * Performs the operation on <em>view</em>.
   */
  public void performSelection(GridSettings contextCanvas) {
    Graph graph = contextCanvas.getGraph();
    ParentNode selection = collectSelectableNodes(graph);
    // be efficient when selection is empty
    if (!selection.isEmpty()) {
      graph.beginUpdate();
      // endUpdate is in finally so the batch is closed even if node or edge creation throws.
      try {
        ParentNode unselectable = findSelectionTargets(graph, selection);
        deselectNodes(graph, unselectable, selection);
        selectNodes(graph, unselectable, selection);
      } finally {
        graph.endUpdate();
      }
      contextCanvas.updateView();
      contextCanvas.repaintView();
    }
  }

  /**
   * Determines the set of actually selected nodes.
   *
   * @see #selectNodes
   * @see #deselectNodes
   */
  public ParentNode collectSelectableNodes(Graph graph) {
    // find all selected nodes
    ParentNode selection = new ParentNode();
    NodeIterator nodeIt = graph.nodes();
    while (nodeIt.isValid()) {
      GraphNode n = nodeIt.node();
      if (graph.isSelected(n)) {
        selection.add(n);
      }
      nodeIt.next();
    }
    return selection;
  }

  /**
   * Creates a new node, connects it with each node of <em>selectable</em>
   * and moves it into the parent that holds most of these nodes.
   *
   * @return The collection that contains the new node.
   */
  protected ParentNode findSelectionTargets(Graph graph, ParentNode selectable) {
    ParentNode unselect = new ParentNode();
    if (selectable.size() > 0) {
      GraphNode referenceNode = graph.createNode();
      // unselect holds only the newly created node; it is the node that ends up selected.
      unselect.add(referenceNode);

      NodeMap markTable = graph.createNodeMap();
      // count the connected nodes per parent, and the nodes without a parent
      List modifiedTargetNodesList = new ArrayList();
      // minMarks counts selected nodes without a parent. Without a tree view, every selected node
      // counts here.
      int minMarks = 0;
      GraphTreeView treeView = graph.getTreeView();
      NodeIterator selectableIt = selectable.nodes();
      while (selectableIt.isValid()) {
        GraphNode sn = selectableIt.node();
        // inclusive makes edges point from each selected node to the new node; otherwise they
        // point from the new node.
        if (inclusive) {
          graph.createEdge(sn, referenceNode);
        } else {
          graph.createEdge(referenceNode, sn);
        }
        // sn is reused to hold the parent of the selected node.
        sn = treeView != null ? treeView.getParent(sn) : null;
        if (sn == null) {
          // count nodes without a parent
          ++minMarks;
        } else {
          int nr = markTable.getInt(sn);
          // A count of 0 means the parent is seen for the first time, so each parent is listed
          // once.
          if (nr == 0) {
            modifiedTargetNodesList.add(sn);
          }
          markTable.setInt(sn, ++nr);
        }
        selectableIt.next();
      }
      // now find the parent with the most connected nodes
      int maxMarks = 0;
      GraphNode bestNode = null;
      Iterator modifiedIt = modifiedTargetNodesList.iterator();
      while (modifiedIt.hasNext()) {
        GraphNode sn = (GraphNode) modifiedIt.next();
        int mark = markTable.getInt(sn);
        // Strict comparison: on a tie, the parent listed first is kept.
        if (maxMarks < mark) {
          maxMarks = mark;
          bestNode = sn;
        }
      }
      // Example: with 5 selected nodes, 3 under A, 1 under B and 1 top-level, 3 > 1 moves the new
      // node into A. With 2 under A and 2 top-level it stays put. Without a tree view maxMarks
      // stays 0, so treeView is never used while null.
      if (maxMarks > minMarks) {
        // move the new node into the parent found
        treeView.moveNodes(unselect, bestNode);
      }
    }
    return unselect;
  }

  /**
   * Updates the nodes of <em>nonSelectable</em> in <em>g</em>.
   */
  protected void deselectNodes(Graph g, ParentNode nonSelectable, ParentNode selectable) {
    NodeUpdater.update(g, nonSelectable);
  }

  /**
   * Clears the selection and selects the nodes of <em>unselectable</em>.
   */
  protected void selectNodes(Graph graph, ParentNode unselectable, ParentNode selectable) {
    // The previous selection is dropped after the new node exists, leaving only that node
    // selected.
    graph.unselectAll();
    NodeIterator selectIt = unselectable.nodes();
    while (selectIt.isValid()) {
      graph.setSelected(selectIt.node(), true);
      selectIt.next();
    }
  }

}
