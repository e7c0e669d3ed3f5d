// Stand-in for the host's DynamicPluginListener: only the members this project calls.
package com.intellij.ide.plugins;

import com.intellij.util.messages.Topic;

/** Told when a plug-in is loaded or unloaded while the application runs. */
public interface DynamicPluginListener {
  Topic<DynamicPluginListener> TOPIC = new Topic<>("dynamic plugins", DynamicPluginListener.class);

  default void pluginLoaded(IdeaPluginDescriptor pluginDescriptor) { }

  default void beforePluginUnload(IdeaPluginDescriptor pluginDescriptor, boolean isUpdate) { }
}
