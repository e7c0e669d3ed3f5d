// Stand-in for the host's ClientSessionsManager: only the members this project calls.
package com.intellij.openapi.client;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** The client sessions of the application (or of a project), each until its disposable is disposed. */
@Service
public final class ClientSessionsManager {
  private final List<Object> sessions = new CopyOnWriteArrayList<>();

  public void registerSession(Disposable disposable, Object session) {
    sessions.add(session);
    Disposer.register(disposable, () -> sessions.remove(session));
  }

  public <T> List<T> getSessions(Class<T> type) {
    return sessions.stream().filter(type::isInstance).map(type::cast).toList();
  }
}
