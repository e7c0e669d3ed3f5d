// Stand-in for the host's ClientSessionsManager: only the members this project calls.
package com.intellij.openapi.client;

import com.intellij.codeWithMe.ClientId;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.project.Project;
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

  private static ClientSessionsManager getInstance() {
    return ApplicationManager.getApplication().getService(ClientSessionsManager.class);
  }

  /** The application session of the client: the local user's, or a registered one. */
  public static ClientAppSession getAppSession(ClientId clientId) {
    if (clientId.equals(ClientId.Companion.getLocalId())) return new LocalClientAppSession(ApplicationManager.getApplication());
    return getInstance().getSessions(ClientAppSession.class).stream()
      .filter(session -> session.getClientId().equals(clientId)).findFirst().orElse(null);
  }

  /** The registered project session of the client, else null. */
  public static ClientProjectSession getProjectSession(Project project, ClientId clientId) {
    return getProjectSessions(project, ClientKind.ALL).stream()
      .filter(session -> session.getClientId().equals(clientId)).findFirst().orElse(null);
  }

  /** The registered sessions of the project's clients of that kind (local, remote, or all). */
  public static List<ClientProjectSession> getProjectSessions(Project project, ClientKind kind) {
    return getInstance().getSessions(ClientProjectSession.class).stream()
      .filter(session -> session.getProject() == project)
      .filter(session -> kind == ClientKind.ALL || (kind == ClientKind.LOCAL) == session.isLocal())
      .toList();
  }
}
