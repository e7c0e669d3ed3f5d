// Stand-in for the host's ClientSessionsUtil: only the members this project calls.
package com.intellij.openapi.client;

import com.intellij.openapi.application.Application;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.ComponentManager;

public final class ClientSessionsUtil {
  private ClientSessionsUtil() { }

  /** The session of this process's own user. */
  public static ClientAppSession getCurrentSession(ComponentManager manager) {
    Application application = manager instanceof Application app ? app : ApplicationManager.getApplication();
    return new LocalClientAppSession(application);
  }
}
