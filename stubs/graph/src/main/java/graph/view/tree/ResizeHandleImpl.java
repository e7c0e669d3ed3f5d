// Stand-in for the graph-drawing library's group resize handle: only the members this project calls.
package graph.view.tree;

public class ResizeHandleImpl implements ResizeHandle {
    private final ResizableGroupNode node;

    public ResizeHandleImpl(ResizableGroupNode node) {
        this.node = node;
    }
}
