// Stand-in for the host's protocol model PluginDescriptorModel: only the members this project calls.
package com.jetbrains.rd.ide.model;

/** A plug-in, as the frontend and the backend name it to each other. */
public class PluginDescriptorModel {
  private final String id;

  public PluginDescriptorModel(String id) {
    this.id = id;
  }

  public String getId() {
    return id;
  }
}
