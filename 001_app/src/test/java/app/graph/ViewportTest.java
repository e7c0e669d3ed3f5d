package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ViewportTest {
    @Test
    void snapshotIsRestored() {
        GraphObject view = new GraphObject();
        view.setCenter(10, 20);
        ViewportController controller = new ViewportController(new Graph());
        ViewportSnapshot snapshot = new ViewportSnapshot(controller, view);

        snapshot.reset();
        assertEquals(0, view.getCenterX());
        new PanAnimation(view, snapshot, snapshot, 100, null).interpolate(0.25);
        assertEquals(2.5, view.getCenterX());
        assertEquals(5, view.getCenterY());
        snapshot.restore();
        assertEquals(10, view.getCenterX());
        assertEquals(20, view.getCenterY());
    }

    @Test
    void restoreActionPutsBackTheStateOfItsMaking() {
        GraphObject view = new GraphObject();
        view.setCenter(10, 20);
        ViewportState state = new ViewportState(view, null);
        ViewportRestoreAction restore = new ViewportRestoreAction(new ViewportController(new Graph()), state);
        ViewportResetAction reset = new ViewportResetAction(new ViewportController(new Graph()), state);
        view.setCenter(70, 80);
        state.setEnabled(false);

        restore.restore();
        assertEquals(10, view.getCenterX());
        assertTrue(state.isEnabled());
        reset.restore();
        assertFalse(state.isEnabled());
    }
}
