package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import graph.model.Edge;

class ClickEventToolTest {
    private static final JPanel SOURCE = new JPanel();

    static class Host extends GraphElement implements FilterHost {
        final List<String> received = new ArrayList<>();

        Host(GraphElement next, boolean active) {
            super(next);
            this.active = active;
        }

        public boolean accepts(Edge edge) {
            return false;
        }

        public void mousePressed(MouseEvent e) {
            received.add("pressed " + e.getWhen());
        }

        public void mouseDragged(MouseEvent e) {
            received.add("dragged " + e.getWhen());
        }

        public void mouseReleased(MouseEvent e) {
            received.add("released " + e.getWhen());
        }

        public void mouseClicked(MouseEvent e) {
            received.add("clicked " + e.getWhen());
        }
    }

    private static MouseEvent at(long when) {
        return new MouseEvent(SOURCE, MouseEvent.MOUSE_PRESSED, when, 0, 0, 0, 1, false);
    }

    @Test
    void replaysTheSequenceToTheFirstActiveHostWithUpdatesLocked() {
        Host active = new Host(null, true);
        Host inactive = new Host(active, false);
        InputSequence sequence = new InputSequence(inactive, at(100), at(100), at(150), at(150));
        UpdateLock lock = new UpdateLock();
        ClickEventTool tool = new ClickEventTool();
        tool.attach(new GridSettings(new Graph(), 1, 1), lock, null);

        tool.handleEvent(new InputEvent(500, 1, sequence, SOURCE));
        assertEquals(List.of(), active.received);
        tool.handleEvent(new InputEvent(506, 0, sequence, SOURCE));
        assertEquals(List.of("pressed 100", "released 150"), active.received);
        assertEquals(List.of(), inactive.received);
        assertTrue(lock.enabled);
    }
}
