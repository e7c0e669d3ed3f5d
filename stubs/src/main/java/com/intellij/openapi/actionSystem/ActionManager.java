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
    // The place and orientation are ignored, unlike the host, which honours both.
    return new ActionToolbarImpl(group);
  }

  /** The id the action is registered under, once it has been made; else null. */
  public String getId(AnAction action) {
    for (Map.Entry<String, AnAction> entry : actions.entrySet()) {
      if (entry.getValue() == action) return entry.getKey();
    }
    return null;
  }

  /** The ids of the registered actions that start with the prefix. */
  public java.util.List<String> getActionIdList(String prefix) {
    java.util.List<String> result = new java.util.ArrayList<>();
    for (String id : PluginRegistry.getInstance().actions().keySet()) {
      if (id.startsWith(prefix)) result.add(id);
    }
    for (String id : actions.keySet()) {
      if (id.startsWith(prefix) && !result.contains(id)) result.add(id);
    }
    return result;
  }
}
