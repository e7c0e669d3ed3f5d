// Stand-in for the graph-drawing library's handle support adapter: only the members this project calls.
package graph.view.tree;

import app.graph.DefaultHandleSupport;
import app.graph.HandleCursorFeature;
import app.graph.HandleHitTest;
import app.graph.HandleInputFeature;
import app.graph.HandlePainter;

/** Serves the four handle features through one DefaultHandleSupport. */
public class HandleSupportAdapter implements HandlePainter, HandleHitTest, HandleInputFeature, HandleCursorFeature {
    private final DefaultHandleSupport support;

    public HandleSupportAdapter(DefaultHandleSupport support) {
        this.support = support;
    }
}
