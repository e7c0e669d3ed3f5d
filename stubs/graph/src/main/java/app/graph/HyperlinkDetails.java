// Stand-in for the graph-drawing library's label hyperlink event: only the members this project calls.
package app.graph;

import java.net.URL;

import javax.swing.event.HyperlinkEvent;
import javax.swing.text.Element;

/** A hyperlink event that carries the label it came from. */
public class HyperlinkDetails extends HyperlinkEvent {
    public final Drawable label;

    public HyperlinkDetails(Object source, EventType type, URL url, String description, Element element, Drawable label) {
        super(source, type, url, description, element);
        this.label = label;
    }
}
