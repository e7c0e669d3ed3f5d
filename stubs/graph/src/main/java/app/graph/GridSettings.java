// Stand-in for the graph-drawing library's canvas and its grid: only the members this project calls.
package app.graph;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class GridSettings {
    private final Graph graph;
    private final double cellSize;
    private final double threshold;
    /** The canvas's elements (GraphElement), in paint order. */
    final List elements = new ArrayList();

    public GridSettings(Graph graph, double cellSize, double threshold) {
        this.graph = graph;
        this.cellSize = cellSize;
        this.threshold = threshold;
    }

    public Graph getGraph() {
        return graph;
    }

    public double getCellSize() {
        return cellSize;
    }

    public double getThreshold() {
        return threshold;
    }

    public Iterator getElements() {
        return elements.iterator();
    }

    /** Nothing is drawn here, so there is nothing to update or repaint. */
    public void updateView() {
    }

    public void repaintView() {
    }
}
