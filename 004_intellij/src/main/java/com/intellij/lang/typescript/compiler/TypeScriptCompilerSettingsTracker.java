package com.intellij.lang.typescript.compiler;

import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentSkipListMap;

/** The project's additional TypeScript service switches, by name, that other plug-ins add to the settings page. */
public final class TypeScriptCompilerSettingsTracker {
  /**
   * Sorted and concurrent: keys come in name order, and threads need no lock. Null keys and values
   * are rejected.
   */
  private final Map<String, Boolean> additionalSettings = new ConcurrentSkipListMap<>();

  /**
   * Gives the live map, not a copy, so a put here changes the project's switches.
   */
  public static Map<String, Boolean> getAdditionalSettings(Project project) {
    return project.getService(TypeScriptCompilerSettingsTracker.class).additionalSettings;
  }
}
