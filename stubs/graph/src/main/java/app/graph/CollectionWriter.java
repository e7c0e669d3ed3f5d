// Stand-in for the graph-drawing library's tree-view collection writer: only the members this project calls.
package app.graph;

import java.util.Collection;

import graph.view.tree.GraphTreeView;

public class CollectionWriter {
    private final GraphTreeView view;
    private final byte mode;
    private final int count;
    private final boolean flag;

    public CollectionWriter(GraphTreeView view, byte mode, int count, boolean flag) {
        this.view = view;
        this.mode = mode;
        this.count = count;
        this.flag = flag;
    }

    /** The stand-in has no output to write the sequence to. */
    public void write(Collection items, ItemSequencer sequencer) {
    }
}
