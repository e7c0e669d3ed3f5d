// Stand-in for the graph-drawing library's overview component: only the members this project calls.
package app.graph;

import javax.swing.JComponent;

public class Overview extends JComponent {
    public final GraphObject view;

    public Overview(GraphObject view) {
        this.view = view;
    }

    /** Moves the view's center; the stand-in does not animate over the duration. */
    public void panTo(double x, double y, double duration) {
        view.setCenter(x, y);
    }
}
