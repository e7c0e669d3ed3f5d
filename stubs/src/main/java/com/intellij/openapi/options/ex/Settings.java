// Stand-in for the host's Settings (of the settings dialog): only the members this project calls.
package com.intellij.openapi.options.ex;

import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.options.Configurable;
import com.intellij.openapi.options.ConfigurableGroup;
import org.jetbrains.concurrency.Promise;

import java.util.List;

/** The settings pages of a dialog, and the selection of one. */
public abstract class Settings {
  public static final DataKey<Settings> KEY = DataKey.create("SettingsEditor");

  private final List<? extends ConfigurableGroup> groups;

  protected Settings(List<? extends ConfigurableGroup> groups) {
    this.groups = groups;
  }

  public List<? extends ConfigurableGroup> getGroups() {
    return groups;
  }

  protected abstract Promise<? super Object> selectImpl(Configurable configurable);
}
