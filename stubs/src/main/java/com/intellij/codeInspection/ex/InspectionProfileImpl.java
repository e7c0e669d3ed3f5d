// Stand-in for the host's InspectionProfileImpl: the inspections registered as
// {@code <localInspection shortName=…>}, one instance of each, which keeps its settings.
package com.intellij.codeInspection.ex;

import com.intellij.codeInspection.InspectionProfileEntry;
import com.intellij.ide.plugins.PluginRegistry;
import com.intellij.openapi.project.Project;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class InspectionProfileImpl {
  private final Map<String, InspectionToolWrapper<?, ?>> tools = new ConcurrentHashMap<>();

  /** The inspection with the short name, or null where none is registered. */
  public InspectionToolWrapper<?, ?> getInspectionTool(String shortName, Project project) {
    synchronized (tools) {
      InspectionToolWrapper<?, ?> existing = tools.get(shortName);
      if (existing != null) return existing;
      for (PluginRegistry.ExtensionEntry entry : PluginRegistry.getInstance().extensions("com.intellij.localInspection")) {
        if (shortName.equals(entry.attribute("shortName"))) {
          InspectionProfileEntry tool = (InspectionProfileEntry)PluginRegistry.instantiate(entry.implementationClass(), entry.loader(), null);
          InspectionToolWrapper<?, ?> wrapper = new InspectionToolWrapper<>(shortName, tool);
          tools.put(shortName, wrapper);
          return wrapper;
        }
      }
      return null;
    }
  }
}
