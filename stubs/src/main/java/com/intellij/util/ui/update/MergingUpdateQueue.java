// Stand-in for the host's MergingUpdateQueue: only the members this project calls.
package com.intellij.util.ui.update;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.util.Disposer;

import javax.swing.JComponent;
import javax.swing.Timer;
import java.util.LinkedHashMap;
import java.util.Map;

/** Runs queued updates on the UI thread after the merging span, an update replacing a queued one of equal identity. */
public class MergingUpdateQueue implements Disposable {
  public static final JComponent ANY_COMPONENT = new JComponent() { };

  private final Map<Object, Update> pending = new LinkedHashMap<>();
  private final Timer timer;
  private boolean disposed;

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent, Disposable parent) {
    // The isActive flag is ignored, so updates run after the span even where the host's inactive
    // queue would hold them.
    timer = new Timer(mergingTimeSpan, e -> flush());
    timer.setRepeats(false);
    if (parent != null) Disposer.register(parent, this);
  }

  public MergingUpdateQueue(String name, int mergingTimeSpan, boolean isActive, JComponent modalityStateComponent) {
    this(name, mergingTimeSpan, isActive, modalityStateComponent, null);
  }

  public void setMergingTimeSpan(int timeSpan) {
    timer.setInitialDelay(timeSpan);
    timer.setDelay(timeSpan);
  }

  /** Queues the update, unless a queued one can eat it. */
  public void queue(Update update) {
    synchronized (pending) {
      if (disposed) return;
      for (Update queued : pending.values()) {
        if (queued.canEat(update)) return;
      }
      pending.put(update.getIdentity(), update);
    }
    timer.restart();
  }

  private void flush() {
    Update[] updates;
    synchronized (pending) {
      updates = pending.values().toArray(new Update[0]);
      pending.clear();
    }
    for (Update update : updates) update.run();
  }

  @Override
  public void dispose() {
    synchronized (pending) {
      disposed = true;
      pending.clear();
    }
    timer.stop();
  }
}
