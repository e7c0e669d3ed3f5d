// Stand-in for the host's application: its services and listeners come from the plug-in descriptors.
package com.intellij.openapi.application.impl;

import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.application.Application;
import com.intellij.serviceContainer.ComponentManagerImpl;

public final class ApplicationImpl extends ComponentManagerImpl implements Application {
  public ApplicationImpl() {
    super(PluginRegistry.getInstance().applicationListeners());
  }

  @Override
  protected String serviceImplementation(String serviceInterface) {
    return PluginRegistry.getInstance().applicationServiceImplementation(serviceInterface);
  }
}
