/*
 * Adjusts graph objects when a GraphTreeView reports changes. Type-6 events store in copyOffsets
 * whether the subject node is collapsed. Type-4 events on nodes that are not collapsed either set
 * autoFit on a Checkable object to the node's shown state, or, for a GroupNode, make child 0
 * active when the view calls the node a group node and child 1 otherwise. copyOffsets links the
 * two event types, so a type-6 event must come before the type-4 event it should affect.
 */
package graph.view.tree;

import graph.model.GraphNode;
import app.graph.Graph;
import app.graph.GraphObject;
import app.graph.GroupNode;

public class CheckStateListener implements ModelChangeListener {

    /**
     * Starts true, so child 1 keeps its own offset until a type-6 event reports a node that is not
     * collapsed.
     */
    boolean copyOffsets = true;
    boolean autoLayout;

    public CheckStateListener()
    {
    }
    
    public boolean isAutoLayout()
    {
        return autoLayout;
    }
    
    public void setAutoLayout(boolean autoLayout)
    {
        this.autoLayout = autoLayout;
    }
    
    public void graphChanged (GraphChangeEvent event)
    {
        GraphTreeView view = (GraphTreeView) event.getSource();

        if (event.getType() == 6) {
            copyOffsets = view.isCollapsed((GraphNode) event.getSubject());
        }

        if (event.getType() == 4) {

            GraphNode gn = (GraphNode) event.getSubject();
            GraphObject go = ((Graph) gn.getOwner()).getObject(gn);

            if (view.isCollapsed(gn)) {
                return;
            }

            GraphObject activeChild = null;

            if (go instanceof Checkable) {
                ((Checkable) go).setAutoFit(view.isShown(gn));
            }
            else if (go instanceof GroupNode) {
                GroupNode parentNode = (GroupNode) go;
                // Read before the active child changes; with autoLayout on it is written back
                // afterwards.
                boolean origState = parentNode.getCheckedState();

                // find out if this node is a group node..
                if (view.isGroupNode(gn)) {
                    activeChild = parentNode.getChild(0);
                    parentNode.setActiveChild(activeChild);
                    if (isAutoLayout()) {
                        parentNode.setCheckedState(origState);
                    }
                    if (activeChild instanceof Checkable) {
                        ((Checkable) activeChild).setAutoFit(false);
                    }
                }
                else {
                    // Needs a second child; its autoFit is turned on, while child 0 in the other
                    // branch has it turned off.
                    activeChild = parentNode.getChild(1);
                    parentNode.setActiveChild(activeChild);
                    if (isAutoLayout()) {
                        parentNode.setCheckedState(origState);
                    }

                    if ( ! copyOffsets) {
                        activeChild.setOffset(
                            parentNode.getChild(0).getOffsetX(),
                            parentNode.getChild(0).getOffsetY());
                    }
                    if (activeChild instanceof Checkable) {
                        ((Checkable) activeChild).setAutoFit(true);
                    }
                }
            }
        }
    }
}
