// Stand-in for the graph-drawing library's two collections one after the other: only the members this project calls.
package app.graph;

import java.util.Collection;

public class CombinedCollection implements ItemSequencer {
    private final Collection first;
    private final Collection second;

    public CombinedCollection(Collection first, Collection second) {
        this.first = first;
        this.second = second;
    }
}
