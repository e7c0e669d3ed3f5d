// Stand-in for the host's PropertiesComponent: only the members this project calls.
package com.intellij.ide.util;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.components.Service;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/** Application-wide named values, kept in memory for the application's life. */
@Service
public class PropertiesComponent {
  private final Map<String, String> values = new ConcurrentHashMap<>();

  public static PropertiesComponent getInstance() {
    return ApplicationManager.getApplication().getService(PropertiesComponent.class);
  }

  public boolean getBoolean(String name, boolean defaultValue) {
    String value = values.get(name);
    return value == null ? defaultValue : Boolean.parseBoolean(value);
  }

  public void setValue(String name, boolean value) {
    values.put(name, String.valueOf(value));
  }

  public String getValue(String name) {
    return values.get(name);
  }

  public void setValue(String name, String value) {
    // A null value throws here, as the map takes no nulls; the IDE unsets the name instead.
    values.put(name, value);
  }
}
