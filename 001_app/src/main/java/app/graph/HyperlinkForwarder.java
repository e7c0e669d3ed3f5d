package app.graph;

import javax.swing.event.HyperlinkEvent;
import javax.swing.event.HyperlinkListener;

/**
 * A delegating {@code HyperlinkListener} used internally by {@link LabelHyperlinks}.
 * It forwards each event as a {@link HyperlinkDetails} that carries the label.
 */
class HyperlinkForwarder implements HyperlinkListener {

  private final HyperlinkListener callback;

  private final InputEvent event;

  private final Drawable label;

  private final LabelHyperlinks outer;

  HyperlinkForwarder(LabelHyperlinks outer, HyperlinkListener callback,
                     InputEvent event, Drawable label) {
    this.outer = outer;
    this.callback = callback;
    this.event = event;
    this.label = label;
  }

  public void hyperlinkUpdate(HyperlinkEvent e) {
    // The source comes from the stored input event, not from e. The label is attached so the
    // callback sees which label the link belongs to.
    callback.hyperlinkUpdate(
        new HyperlinkDetails(event.getSource(), e.getEventType(), e.getURL(),
            e.getDescription(), e.getSourceElement(), label));
  }

}
