// Stand-in for the host's ActionManager: the actions registered by id in the plug-in descriptors.
package com.intellij.openapi.actionSystem;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ActionManager {
  private static final ActionManager instance = new ActionManager();
  private final Map<String, AnAction> actions = new ConcurrentHashMap<>();

  public static ActionManager getInstance() {
    return instance;
  }

  public AnAction getAction(String id) {
    String className = PluginRegistry.getInstance().actions().get(id);
    if (className == null) return actions.get(id);
    return actions.computeIfAbsent(id, k -> (AnAction)PluginRegistry.instantiate(className, null, null));
  }

  public ActionToolbar createActionToolbar(String place, ActionGroup group, boolean horizontal) {
    return new ActionToolbarImpl(group);
  }
}
