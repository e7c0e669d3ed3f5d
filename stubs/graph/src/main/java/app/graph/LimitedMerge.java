// Stand-in for the graph-drawing library's merge of two collections up to a limit: only the members this project calls.
package app.graph;

import java.util.Collection;

public class LimitedMerge implements ItemSequencer {
    private final Collection first;
    private final Collection second;
    private final int limit;

    public LimitedMerge(Collection first, Collection second, int limit) {
        this.first = first;
        this.second = second;
        this.limit = limit;
    }
}
