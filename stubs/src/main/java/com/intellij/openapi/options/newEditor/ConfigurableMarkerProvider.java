// Stand-in for the host's ConfigurableMarkerProvider: only the members this project calls.
package com.intellij.openapi.options.newEditor;

/** A page that shows a marker text beside its name. */
public interface ConfigurableMarkerProvider {
  String getMarkerText();

  void setMarkerText(String text);
}
