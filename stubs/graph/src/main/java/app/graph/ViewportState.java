// Stand-in for the graph-drawing library's viewport state: only the members this project calls.
package app.graph;

/** A view's center and zoom, an enabled flag and layout data; a copy keeps the values of its moment. */
public class ViewportState {
    private final GraphObject view;
    private double centerX;
    private double centerY;
    private double zoom;
    private boolean enabled = true;
    private Object layoutData;

    public ViewportState(GraphObject view, Object layoutData) {
        this.view = view;
        this.layoutData = layoutData;
    }

    ViewportState copy() {
        ViewportState copy = new ViewportState(view, layoutData);
        copy.centerX = view.getCenterX();
        copy.centerY = view.getCenterY();
        copy.zoom = view.getZoom();
        copy.enabled = enabled;
        return copy;
    }

    public void apply(ViewportState snapshot) {
        view.setCenter(snapshot.centerX, snapshot.centerY);
        view.setZoom(snapshot.zoom);
        enabled = snapshot.enabled;
        layoutData = snapshot.layoutData;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public Object getLayoutData() {
        return layoutData;
    }
}
