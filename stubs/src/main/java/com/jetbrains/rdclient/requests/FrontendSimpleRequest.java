// Stand-in for the host's FrontendSimpleRequest: only the members this project calls.
package com.jetbrains.rdclient.requests;

import com.jetbrains.rd.ide.model.RdRequest;

/** A request the frontend sends to the backend as a protocol model. */
public abstract class FrontendSimpleRequest {
  public abstract RdRequest createModel();

  public abstract String debugDescription();
}
