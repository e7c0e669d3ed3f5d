// Stand-in for the host's ClientAppSession: only the members this project calls.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;

public interface ClientAppSession {
  ClientId getClientId();
}
