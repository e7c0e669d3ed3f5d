// Stand-in for the host's SimpleDataContext: only the members this project calls.
package com.intellij.openapi.actionSystem.impl;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;

import java.util.HashMap;
import java.util.Map;

/** A data context holding the values given to its builder. */
public final class SimpleDataContext implements DataContext {
  private final Map<String, Object> values;

  private SimpleDataContext(Map<String, Object> values) {
    this.values = values;
  }

  @Override
  public Object getData(String dataId) {
    return values.get(dataId);
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private final Map<String, Object> values = new HashMap<>();

    public <T> Builder add(DataKey<? super T> key, T value) {
      if (value != null) values.put(key.getName(), value);
      return this;
    }

    public DataContext build() {
      return new SimpleDataContext(new HashMap<>(values));
    }
  }

  /** A context with the project under the "project" id. */
  public static DataContext getProjectContext(Project project) {
    return new SimpleDataContext(Map.of("project", project));
  }
}
