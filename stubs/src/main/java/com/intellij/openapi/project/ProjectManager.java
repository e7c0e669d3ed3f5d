// Stand-in for the host's ProjectManager: opens a folder as a project and runs its project-open activities.
package com.intellij.openapi.project;

import com.intellij.ide.startup.impl.StartupManagerImpl;
import com.intellij.openapi.project.impl.ProjectImpl;
import com.intellij.openapi.util.Disposer;

import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class ProjectManager {
  private static final ProjectManager instance = new ProjectManager();
  private final List<Project> openProjects = new CopyOnWriteArrayList<>();

  public static ProjectManager getInstance() {
    return instance;
  }

  private Project defaultProject;

  /** The project that settings apply to when no project is open: the user's home folder. */
  public synchronized Project getDefaultProject() {
    if (defaultProject == null) {
      defaultProject = new ProjectImpl(Path.of(System.getProperty("user.home"))) {
        @Override
        public boolean isDefault() {
          return true;
        }
      };
    }
    return defaultProject;
  }

  public Project[] getOpenProjects() {
    return openProjects.toArray(new Project[0]);
  }

  public Project loadAndOpenProject(String filePath) {
    ProjectImpl project = new ProjectImpl(Path.of(filePath));
    openProjects.add(project);
    StartupManagerImpl.runPostStartupActivities(project);
    return project;
  }

  /**
   * Always true here; the platform returns false when closing the project is cancelled.
   */
  public boolean closeAndDispose(Project project) {
    openProjects.remove(project);
    Disposer.dispose(project);
    return true;
  }
}
