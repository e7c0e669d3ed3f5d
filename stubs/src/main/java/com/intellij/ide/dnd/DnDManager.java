// Stand-in for the host's DnDManager: only the members this project calls; it keeps each component's source and target.
package com.intellij.ide.dnd;

import javax.swing.JComponent;
import java.util.Map;
import java.util.WeakHashMap;

public final class DnDManager {
  private static final DnDManager instance = new DnDManager();
  private final Map<JComponent, DnDSource> sources = new WeakHashMap<>();
  private final Map<JComponent, DnDTarget> targets = new WeakHashMap<>();

  public static DnDManager getInstance() {
    return instance;
  }

  public synchronized void registerSource(DnDSource source, JComponent component) {
    sources.put(component, source);
  }

  public synchronized void registerTarget(DnDTarget target, JComponent component) {
    targets.put(component, target);
  }

  public synchronized DnDTarget getTarget(JComponent component) {
    return targets.get(component);
  }

  public synchronized DnDSource getSource(JComponent component) {
    return sources.get(component);
  }
}
