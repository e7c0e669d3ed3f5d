// Stand-in for the host's IdeaPluginDescriptor: only the members this project calls.
package com.intellij.ide.plugins;

public interface IdeaPluginDescriptor {
}
