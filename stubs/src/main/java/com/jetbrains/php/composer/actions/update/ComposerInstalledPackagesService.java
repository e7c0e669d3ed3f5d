// Stand-in for the PHP plug-in's ComposerInstalledPackagesService: only the members this project calls.
package com.jetbrains.php.composer.actions.update;

import com.intellij.openapi.project.Project;
import com.intellij.util.messages.Topic;

public final class ComposerInstalledPackagesService {
  public static final Topic<ComposerUpdateListener> PACKAGE_MANAGER_TOPIC = new Topic<>("Composer packages", ComposerUpdateListener.class);

  /** Told after Composer installed or updated the packages of a project. */
  @FunctionalInterface
  public interface ComposerUpdateListener {
    void packagesUpdated(Project project);
  }
}
