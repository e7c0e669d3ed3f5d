// Stand-in for the graph-drawing library's one collection as an item sequence: only the members this project calls.
package app.graph;

import java.util.Collection;

public class SingleCollection implements ItemSequencer {
    private final Collection items;

    public SingleCollection(Collection items) {
        this.items = items;
    }
}
