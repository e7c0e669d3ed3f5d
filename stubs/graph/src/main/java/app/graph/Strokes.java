// Stand-in for the graph-drawing library's strokes: only the members this project calls.
package app.graph;

import java.awt.BasicStroke;
import java.awt.Stroke;

public final class Strokes {
    public static final Stroke ARROW = new BasicStroke(1.5f, BasicStroke.CAP_ROUND, BasicStroke.JOIN_ROUND);

    private Strokes() {
    }
}
