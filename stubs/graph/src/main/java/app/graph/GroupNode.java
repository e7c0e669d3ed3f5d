// Stand-in for the graph-drawing library's group node realizer (one child shown at a time): only the members this project calls.
package app.graph;

public class GroupNode extends GraphObject {
    private final GraphObject[] children;
    private GraphObject activeChild;
    private boolean checkedState;

    public GroupNode(GraphObject... children) {
        this.children = children;
        activeChild = children.length > 0 ? children[0] : null;
    }

    public boolean getCheckedState() {
        return checkedState;
    }

    public void setCheckedState(boolean checkedState) {
        this.checkedState = checkedState;
    }

    public GraphObject getChild(int index) {
        return children[index];
    }

    public void setActiveChild(GraphObject child) {
        activeChild = child;
    }
}
