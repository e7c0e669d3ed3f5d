// Stand-in for the graph-drawing library's port locator (a routing component): only the members this project calls.
package app.graph;

public interface WY {
    void onAttach(ClassRegistry router);
}
