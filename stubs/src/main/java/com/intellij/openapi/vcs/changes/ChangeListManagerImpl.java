// Stand-in for the host's ChangeListManagerImpl: only the members this project calls.
package com.intellij.openapi.vcs.changes;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.components.Service;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Disposer;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/** The stand-in host has no version control: every list of changes is empty. */
@Service(Service.Level.PROJECT)
public final class ChangeListManagerImpl extends ChangeListManager {
  private final List<ChangeListListener> listeners = new CopyOnWriteArrayList<>();

  public static ChangeListManagerImpl getInstanceImpl(Project project) {
    return project.getService(ChangeListManagerImpl.class);
  }

  @Override
  public void addChangeListListener(ChangeListListener listener, Disposable disposable) {
    listeners.add(listener);
    Disposer.register(disposable, () -> listeners.remove(listener));
  }

  public List<Object> getChangeLists() {
    return List.of();
  }

  public List<Object> getDeletedFiles() {
    return List.of();
  }

  public List<Object> getModifiedWithoutEditing() {
    return List.of();
  }

  public Map<Object, Object> getSwitchedFilesMap() {
    return Map.of();
  }

  public Map<Object, Object> getSwitchedRoots() {
    return Map.of();
  }

  public List<Object> getLockedFolders() {
    return List.of();
  }

  public Map<Object, Object> getLogicallyLockedFolders() {
    return Map.of();
  }

  public List<Object> getUnversionedFilesPaths() {
    return List.of();
  }
}
