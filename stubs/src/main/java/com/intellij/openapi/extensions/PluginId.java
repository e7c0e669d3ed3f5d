// Stand-in for the host's PluginId: only the members this project calls.
package com.intellij.openapi.extensions;

/** A plug-in's id. */
public final class PluginId {
  private final String idString;

  private PluginId(String idString) {
    this.idString = idString;
  }

  public static PluginId getId(String idString) {
    return new PluginId(idString);
  }

  public String getIdString() {
    return idString;
  }
}
