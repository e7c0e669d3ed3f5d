// Stand-in for the graph-drawing library's input listener of a tool: only the members this project calls.
package app.graph;

import java.awt.Cursor;

public interface ToolListener {
    boolean accepts(InputEvent event);

    boolean isHit(double worldX, double worldY);

    Cursor getCursor(InputEvent event);

    void attach(GridSettings canvas, UpdateLock lock, GraphObject selfObject);

    void handleEvent(InputEvent event);
}
