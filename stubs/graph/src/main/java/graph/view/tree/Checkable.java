// Stand-in for the graph-drawing library's auto-fitting realizer: only the members this project calls.
package graph.view.tree;

public interface Checkable {
    void setAutoFit(boolean fit);
}
