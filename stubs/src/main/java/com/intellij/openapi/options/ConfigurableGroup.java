// Stand-in for the host's ConfigurableGroup: only the members this project calls.
package com.intellij.openapi.options;

public interface ConfigurableGroup {
  default String getDisplayName() {
    return "";
  }

  Configurable[] getConfigurables();
}
