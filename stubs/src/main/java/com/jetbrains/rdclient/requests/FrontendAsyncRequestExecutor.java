// Stand-in for the host's FrontendAsyncRequestExecutor: only the members this project calls.
package com.jetbrains.rdclient.requests;

import com.intellij.openapi.client.ClientAppSession;
import com.jetbrains.rd.ide.model.RdRequest;

import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/** One per client session: sends each submitted request's model to the backend, in order (here: keeps them). */
public final class FrontendAsyncRequestExecutor {
  private static final Map<ClientAppSession, FrontendAsyncRequestExecutor> instances =
    Collections.synchronizedMap(new WeakHashMap<>());

  private final List<RdRequest> sentRequests = new CopyOnWriteArrayList<>();
  /** The number of the last request queued, counting from 0; -1 before the first. */
  private volatile long lastQueuedRequest = -1;

  public static FrontendAsyncRequestExecutor getInstance(ClientAppSession session) {
    return instances.computeIfAbsent(session, s -> new FrontendAsyncRequestExecutor());
  }

  public synchronized void submitRequest(FrontendSimpleRequest request) {
    sentRequests.add(request.createModel());
    lastQueuedRequest++;
  }

  public long getLastQueuedRequest() {
    return lastQueuedRequest;
  }

  /** The models sent to the backend so far. */
  public List<RdRequest> getSentRequests() {
    return Collections.unmodifiableList(sentRequests);
  }
}
