// Stand-in for the host's ConfigurableProjectProvider: only the members this project calls.
package com.intellij.openapi.options.newEditor;

/** A page that belongs to a project. */
public interface ConfigurableProjectProvider {
  com.intellij.openapi.project.Project getProject();
}
