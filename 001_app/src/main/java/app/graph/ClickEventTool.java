package app.graph;

import java.awt.Cursor;
import java.awt.event.MouseEvent;
import java.lang.ref.WeakReference;
import java.util.Iterator;

/**
 * Event dispatcher that forwards the mouse events recorded in an {@link InputSequence}
 * to the first active {@link FilterHost}.
 */
public class ClickEventTool extends Tool implements ToolListener {

  /**
   * Caches the view.
   */
  WeakReference viewRef = new WeakReference(null);

  /**
   * Caches the graph.
   */
  WeakReference graphRef = new WeakReference(null);

  /**
   * Checks whether this tool is responsible for handling <em>event</em>.
   * This is the case for {@link MouseEvent#MOUSE_CLICKED} events whose click count is not one
   * and for {@link MouseEvent#MOUSE_DRAGGED} events.
   *
   * @param event InputEvent
   * @return <code>true</code> if this tool instance handles the input event.
   */
  protected boolean isTriggerEvent(InputEvent event) {
    // For MOUSE_CLICKED, only a click count of exactly 1 is excluded; counts of 0 and 2 or more
    // both trigger.
    return (event.getId() == MouseEvent.MOUSE_CLICKED && event.getClickCount() != 1)
        || event.getId() == MouseEvent.MOUSE_DRAGGED;
  }

  /**
   * Checks whether this listener wants to be notified of the given input event.
   *
   * @param event The InputEvent.
   */
  public boolean accepts(InputEvent event) {
    return isTriggerEvent(event);
  }


  /**
   * Returns always false.
   *
   * @see ToolListener#isHit(double, double)
   */
  public boolean isHit(double worldX, double worldY) {
    return false;
  }

  /**
   * Returns <code>null</code>.
   * This tool does not change the cursor.
   */
  public Cursor getCursor(InputEvent event) {
    return null;
  }

  /**
   * @see ToolListener#attach(GridSettings,UpdateLock,GraphObject)
   */
  public void attach(GridSettings canvas, UpdateLock graph, GraphObject selfObject) {
    // Weak references keep the tool from holding the canvas and graph alive. Dispatch stops
    // silently once either is collected.
    viewRef = new WeakReference(canvas);
    graphRef = new WeakReference(graph);
  }

  /**
   * Handles the event.
   * This implementation checks the event to be relevant, and calls the
   * {@link #dispatchMouseEvents} method afterwards.
   *
   * @param event InputEvent
   */
  public void handleEvent(InputEvent event) {
    // reset runs for every event, including events that are not dispatched afterwards.
    reset();
    if (isTriggerEvent(event)) {
      dispatchMouseEvents(event);
    }
  }

  /**
   * Dispatches the recorded press, drag, release and click events to the
   * first active {@link FilterHost}.
   *
   * @param mouseEvent The InputEvent.
   */
  protected void dispatchMouseEvents(InputEvent mouseEvent) {
    GridSettings canvas = (GridSettings)viewRef.get();
    UpdateLock graph = (UpdateLock)graphRef.get();
    // If either reference has been cleared, nothing is forwarded.
    if (canvas == null || graph == null)
      return;

    Object evt = mouseEvent.getData();
    if (evt instanceof InputSequence) {
      // search the first active filter host in the element chain of the sequence
      InputSequence e = (InputSequence) evt;
      FilterHost mouseFilterNode = null;
      // The element chain of the sequence is searched first. The first active FilterHost wins, and
      // later ones are ignored.
      GraphElement curObj = e.getFirst();
      while (curObj != null) {
        if (curObj.isActive() && curObj instanceof FilterHost) {
          mouseFilterNode = (FilterHost) curObj;
          break;
        }
        curObj = curObj.getNext();
      }
      // Fallback: the canvas elements are searched in iteration order, only when the chain had no
      // active host.
      if (mouseFilterNode == null) {
        Iterator elementIt = canvas.getElements();
        while (elementIt.hasNext()) {
          // search matching objects
          curObj = (GraphElement) elementIt.next();
          if (curObj.isActive()
              && curObj instanceof FilterHost) {
            mouseFilterNode = (FilterHost) curObj;
            break;
          }
        }
      }
      if (mouseFilterNode != null) {
        // Updates stay disabled while the host handles events. The finally block re-enables them
        // even if a handler throws.
        graph.setEnabled(false);
        graph.clear();
        try {
          // forward only events that are newer than the previously forwarded one
          long lastReceivedEvent = 0;
          MouseEvent mp = e.getPressEvent();
          // A press is forwarded only if its time is positive. Drag, release and click must each
          // be strictly newer than the last forwarded event. A release needs a press, and a click
          // needs a release. isActive is rechecked before each call, so a host deactivated by an
          // earlier handler gets nothing more. Example: press 100, drag 100, release 150, click
          // 150 forwards only the press and the release.
          if (mouseFilterNode.isActive() && mp != null && mp.getWhen() > 0) {
            lastReceivedEvent = mp.getWhen();
            mouseFilterNode.mousePressed(
                mp);
            MouseEvent md = e.getDragEvent();
            if (mouseFilterNode.isActive() && md != null
                && md.getWhen() > lastReceivedEvent) {
              lastReceivedEvent = md.getWhen();
              mouseFilterNode.mouseDragged(md);
            }
            MouseEvent mr = e.getReleaseEvent();
            if (mouseFilterNode.isActive() && mr != null
                && mr.getWhen() > lastReceivedEvent) {
              lastReceivedEvent = mr.getWhen();
              mouseFilterNode.mouseReleased(mr);
              // also send a click event?
              MouseEvent mc = e.getClickEvent();
              if (mouseFilterNode.isActive() && mc != null
                  && mc.getWhen() > lastReceivedEvent) {
                mouseFilterNode.mouseClicked(mc);
              }
            }
          }
        } finally {
          graph.setEnabled(true);
        }
      }
    }
  }

}
