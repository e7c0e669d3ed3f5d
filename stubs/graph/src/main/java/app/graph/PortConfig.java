// Stand-in for the graph-drawing library's port configuration: only the members this project calls.
package app.graph;

public class PortConfig {
    final String name;
    N6 style;
    oT layout;
    l1 painter;
    lv labeler;
    OF validator;
    ok anchor;
    cT behavior;

    PortConfig(String name) {
        this.name = name;
    }
}
