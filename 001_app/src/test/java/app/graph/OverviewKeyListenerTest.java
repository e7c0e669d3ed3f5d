package app.graph;

import static org.junit.jupiter.api.Assertions.*;

import java.awt.event.KeyEvent;

import org.junit.jupiter.api.Test;

class OverviewKeyListenerTest {
    private static void press(OverviewKeyListener listener, Overview overview, int key) {
        listener.keyPressed(new KeyEvent(overview, KeyEvent.KEY_PRESSED, 0, 0, key, KeyEvent.CHAR_UNDEFINED));
    }

    @Test
    void zoomsWithPlusAndMinusAndPansWithTheArrows() {
        GraphObject view = new GraphObject();
        view.getSize().setSize(800, 600);
        view.setZoom(2);
        Overview overview = new Overview(view);
        OverviewKeyListener listener = new OverviewKeyListener(overview);

        press(listener, overview, KeyEvent.VK_RIGHT);
        assertEquals(0, view.getCenterX(), "off without the client property");

        overview.putClientProperty("Overview.AllowKeyboardNavigation", Boolean.TRUE);
        press(listener, overview, KeyEvent.VK_RIGHT);
        assertEquals(200, view.getCenterX());
        press(listener, overview, KeyEvent.VK_UP);
        assertEquals(-150, view.getCenterY());
        press(listener, overview, KeyEvent.VK_SUBTRACT);
        assertEquals(1.6, view.getZoom(), 1e-9);
        press(listener, overview, KeyEvent.VK_ADD);
        assertEquals(2, view.getZoom(), 1e-9);
        assertEquals(200, view.getCenterX());
    }
}
