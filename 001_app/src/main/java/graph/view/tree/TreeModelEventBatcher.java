/*
 * Turns GraphChangeEvents for a GraphTreeModel into Swing TreeModelEvents delivered to
 * model.treeModelListeners. While nestingDepth is zero each event is fired at once; inside an
 * update block it is queued as a PendingTreeEvent with a byte kind, 0 where a removal would fire,
 * 1 for an insertion and 2 for a change. Types 10 and 11 open and close blocks; when the outermost
 * block closes, the hierarchy is synced and the queue is flushed, either replayed or collapsed
 * into one structure-changed event. Reinsertion and reparenting are each sent as removals followed
 * by insertions.
 */
package graph.view.tree;

import graph.model.GraphHolder;
import graph.model.GraphNode;
import graph.model.GraphNodeParent;
import graph.model.NodeIterator;

import java.util.ArrayList;
import java.util.List;

import javax.swing.event.TreeModelEvent;
import javax.swing.event.TreeModelListener;
import javax.swing.tree.TreePath;

/// Listens for GraphChangeEvents and fires the respective TreeModelEvents.
/// Events arriving inside an update block are collected; when more than one
/// is pending at the end of the block they are fired as a single structure
/// changed event.
class TreeModelEventBatcher implements ModelChangeListener {

    /**
     * Holds PendingTreeEvents in arrival order and is cleared only when the outermost block ends.
     */
    private List pendingEvents;

    /**
     * Raised by type 10 and lowered by type 11; events are queued whenever it is not zero.
     */
    private int nestingDepth;

    private final GraphTreeModel model;

    TreeModelEventBatcher (GraphTreeModel model)
    {
        this.model = model;
        this.pendingEvents = new ArrayList();
    }

    public void graphChanged (GraphChangeEvent e)
    {
        GraphNode gn;

        TreeModelEvent tme = null;
        Object [] iArray = null;
        int [] pArray = null;

        switch (e.getType()) {

        case 0:
            // node inserted
            gn = (GraphNode) e.getSubject();

            // The path is taken from the hierarchy and the index from indexOfInserted, each for
            // the same node.
            iArray = model.hierarchy.getPath((Object) gn);
            pArray = new int [] {GraphTreeModel.indexOfInserted(model, gn)};
            tme = new TreeModelEvent(this, iArray, pArray, new Object[] {gn});

            if (nestingDepth == 0) {
                fireTreeNodesInserted(tme);
                return;
            }

            pendingEvents.add(new PendingTreeEvent(tme, (byte) 1));
            return;

        case 1:
            // node removed
            gn = (GraphNode) e.getSubject();
            iArray = model.hierarchy.getPath((Object) gn);
            pArray = new int [] {GraphTreeModel.indexOfRemoved(model, gn)};
            // The removal index is taken before the node is dropped from nodeCache.
            model.nodeCache.remove(gn);
            tme = new TreeModelEvent(this, iArray, pArray, new Object[] {gn});

            if (nestingDepth == 0) {
                fireTreeNodesRemoved(tme);
                return;
            }

            pendingEvents.add(new PendingTreeEvent(tme, (byte) 0));
            return;

        case 4:
            // Type 4 is ignored unless the model reinserts on change; otherwise it takes the same
            // path as type 2.
            if ( ! GraphTreeModel.reinsertsOnChange(model)) {
                return;
            }
            // fall through

        case 2:

            gn = (GraphNode) e.getSubject();
            iArray = model.hierarchy.getPath((Object) gn);

            // Reached only from type 2, since type 4 has already returned in this case: one
            // changed event at the node's current index.
            if ( ! GraphTreeModel.reinsertsOnChange(model)) {
                pArray = new int [] {GraphTreeModel.indexOf(model, gn)};
                tme = new TreeModelEvent(this, iArray, pArray, new Object [] {gn});

                if (nestingDepth == 0) {
                    fireTreeNodesChanged(tme);
                    return;
                }

                pendingEvents.add(new PendingTreeEvent(tme, (byte) 2));
                return;
            }

            // just remove and re-add the node
            model.detachNode(gn);

            // Both the removal and the insertion use the path computed before detachNode.
            pArray = new int [] {GraphTreeModel.indexOfRemoved(model, gn)};
            tme = new TreeModelEvent(this, iArray, pArray,
                new Object [] {gn});

            if (nestingDepth == 0) {
                fireTreeNodesRemoved(tme);
            }
            else {
                pendingEvents.add(new PendingTreeEvent(tme, (byte) 0));
            }

            pArray = new int [] {GraphTreeModel.indexOfInserted(model, gn)};
            tme = new TreeModelEvent(this, iArray, pArray,
                new Object [] {gn});

            if (nestingDepth == 0) {
                fireTreeNodesInserted(tme);
                // postUpdate runs here only for immediate firing; queued events get it when the
                // block ends.
                model.postUpdate();
                return;
            }

            pendingEvents.add(new PendingTreeEvent(tme, (byte) 1));
            return;

        case 10:
            // begin of an update block
            nestingDepth += 1;
            return;

        case 11:
            // end of an update block
            nestingDepth -= 1;
            // Only the outermost end flushes. Example: begin, begin, end leaves depth 1 and
            // returns; the next end brings it to 0 and flushes.
            if (nestingDepth != 0) {
                return;
            }

            // The hierarchy is synced before any queued event is fired or replaced.
            model.syncHierarchy();

            // Example: 1 pending event is replayed as it is; 2 to 500 become one structure-changed
            // event at their common holder; 501 or more become one at the root; with none, only
            // postUpdate runs.
            if (pendingEvents.size() > 1) {

                if (pendingEvents.size() > 500) {

                    // too many pending changes: fire one structure changed
                    // event for the root
                    fireTreeStructureChanged(new TreeModelEvent(this, new Object [] {model.getRoot()}));
                }
                else {

                    // find the holder that contains all the changed nodes
                    GraphHolder holder = null;

                    for (int i=0, imax=pendingEvents.size(); i < imax; i++) {
                        // The last path component is the parent the event was reported under, not
                        // the changed node. Any component that is not a GraphNode widens the
                        // result to the root holder and ends the scan.
                        Object o = ((PendingTreeEvent) pendingEvents.get(i)).event.getTreePath().getLastPathComponent();
                        if (o instanceof GraphNode) {
                            GraphHolder tmpHolder = ((GraphNode) o).getOwner();

                            if (holder == null) {
                                holder = tmpHolder;
                            }
                            else if (tmpHolder != null) {
                                // Each owner widens the holder to the common ancestor; null owners
                                // are skipped.
                                holder = model.hierarchy.commonAncestor(holder, tmpHolder);
                            }
                        }
                        else {
                            holder = model.hierarchy.getRootHolder();
                            break;
                        }
                    }

                    // holder stays null only when every path ends in a GraphNode that has no
                    // owner, and then the root is used.
                    if (holder != null) {
                        Object [] tmp = model.hierarchy.getPath((Object) holder);
                        TreePath cp = new TreePath(tmp);
                        tme = new TreeModelEvent(this, cp);
                        fireTreeStructureChanged(tme);
                    }
                    else {
                        tme = new TreeModelEvent(this, new Object [] {model.getRoot()});
                        fireTreeStructureChanged(tme);
                    }
                }
            }
            else {
                // Zero or one event: each is sent straight to the listener list through fireTo,
                // keeping its own kind.
                for (int i=0, imax=pendingEvents.size(); i < imax; i++) {
                    ((PendingTreeEvent) pendingEvents.get(i)).fireTo(model.treeModelListeners);
                }
            }

            // The queue is emptied before postUpdate, ready for the next block.
            pendingEvents.clear();
            model.postUpdate();
            return;

        case 3:
        case 8:

            // The subject's children are moved: removals are reported under the previous parent,
            // insertions under the current container.
            GraphNodeParent parent = (GraphNodeParent) e.getSubject();
            Object origAncestor = e.getPreviousParent();

            // findPath with the previous parent gives the old path, shared by every removal event
            // in this loop.
            iArray = model.hierarchy.findPath(origAncestor, true);

            // remove all the children
            for (NodeIterator it=parent.children(); it.isValid(); it.next()) {

                gn = it.node();

                // Each child is detached before its removal index is taken.
                model.detachNode(gn);

                pArray = new int [] {GraphTreeModel.indexOfRemoved(model, gn)};
                tme = new TreeModelEvent(this, iArray, pArray,
                    new Object [] {gn});

                if (nestingDepth == 0) {
                    fireTreeNodesRemoved(tme);
                }
                else {
                    pendingEvents.add(new PendingTreeEvent(tme, (byte) 0));
                }
            }

            // re-add all the children below the current location
            iArray = model.hierarchy.getPath((Object) parent.getContainer());

            // Insertions use the path of the parent's current container.
            for (NodeIterator it=parent.children(); it.isValid(); it.next()) {

                gn = it.node();

                pArray = new int [] {GraphTreeModel.indexOfInserted(model, gn)};
                tme = new TreeModelEvent(this, iArray, pArray,
                    new Object [] {gn});

                if (nestingDepth == 0) {
                    fireTreeNodesInserted(tme);
                    model.postUpdate();
                }
                else {
                    pendingEvents.add(new PendingTreeEvent(tme, (byte) 1));
                }

                // A child that is itself a container also gets insertion events for its whole
                // subtree.
                if (model.hierarchy.isContainer(gn)) {
                    queueChildEvents(gn);
                }
            }
            return;

        default:
            // any other events we don't care about!
            return;
        }
    }

    /// Fires insert events for the children of the given node, descending
    /// into nested containers.
    private void queueChildEvents(GraphNode source) {
        // Walks the child holder of source, reporting each node under that holder's path at
        // indexOf, and recurses into nested containers; unlike the caller, it never calls
        // postUpdate.
        GraphHolder localHolder = (model.hierarchy.getChildHolder(source));
        Object[] iArray = model.hierarchy.getPath((Object) localHolder);
        int[] pArray = new int[1];
        TreeModelEvent tme;

        Object[] childArray = new Object[1];

        for (NodeIterator it=localHolder.nodes(); it.isValid(); it.next()) {

            GraphNode curr = it.node();
            pArray[0] = GraphTreeModel.indexOf(model, curr);
            childArray[0] = curr;
            tme = new TreeModelEvent(this, iArray, pArray, childArray);

            if (nestingDepth == 0) {
                fireTreeNodesInserted(tme);
            }
            else {
                pendingEvents.add(new PendingTreeEvent(tme, (byte) 1));
            }

            if (model.hierarchy.isContainer(curr)) {
                queueChildEvents(curr);
            }
        }
    }

    private void fireTreeNodesInserted(TreeModelEvent te) {

        // Each fire method returns early on a null or empty list, then delivers to an array copy
        // so listeners added or removed during delivery do not affect this loop.
        if (model.treeModelListeners == null || model.treeModelListeners.isEmpty()) {
            return;
        }

        TreeModelListener[] l;

        l = new TreeModelListener[model.treeModelListeners.size()];
        model.treeModelListeners.toArray(l);

        for (int i=0, imax=l.length; i < imax; i++) {
            l[i].treeNodesInserted(te);
        }
    }

    private void fireTreeNodesChanged (TreeModelEvent te) {

        if (model.treeModelListeners == null || model.treeModelListeners.isEmpty()) {
            return;
        }

        TreeModelListener[] l;

        l = new TreeModelListener[model.treeModelListeners.size()];
        model.treeModelListeners.toArray(l);

        for (int i=0, imax=l.length; i < imax; i++) {
            l[i].treeNodesChanged(te);
        }
    }
    
    private void fireTreeStructureChanged(TreeModelEvent te) {

        if (model.treeModelListeners == null || model.treeModelListeners.isEmpty()) {
            return;
        }

        TreeModelListener[] l;

        l = new TreeModelListener[model.treeModelListeners.size()];
        model.treeModelListeners.toArray(l);

        for (int i=0, imax=l.length; i < imax; i++) {
            l[i].treeStructureChanged(te);
        }
    }
    
    private void fireTreeNodesRemoved(TreeModelEvent te) {

        if (model.treeModelListeners == null || model.treeModelListeners.isEmpty()) {
            return;
        }

        TreeModelListener[] l;

        l = new TreeModelListener[model.treeModelListeners.size()];
        model.treeModelListeners.toArray(l);

        for (int i=0, imax=l.length; i < imax; i++) {
            l[i].treeNodesRemoved(te);
        }
    }
}
