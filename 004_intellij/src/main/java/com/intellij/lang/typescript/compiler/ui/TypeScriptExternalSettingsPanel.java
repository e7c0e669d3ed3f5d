package com.intellij.lang.typescript.compiler.ui;

import com.intellij.ui.components.JBCheckBox;
import com.intellij.util.ui.FormBuilder;

import java.util.LinkedHashMap;
import java.util.Map;

/** A check box for each additional service switch, bound to the switches. */
public final class TypeScriptExternalSettingsPanel {
  private final Map<String, Boolean> settings;
  private final Map<String, JBCheckBox> checkBoxes = new LinkedHashMap<>();

  public TypeScriptExternalSettingsPanel(Map<String, Boolean> settings, FormBuilder builder) {
    this.settings = settings;
    // One box per switch present now, in the map's key order; switches added later get no box.
    for (String name : settings.keySet()) {
      JBCheckBox checkBox = new JBCheckBox(name);
      checkBoxes.put(name, checkBox);
      builder.addComponent(checkBox);
    }
  }

  public void apply() {
    // Every box is written back, unchanged ones too.
    checkBoxes.forEach((name, checkBox) -> settings.put(name, checkBox.isSelected()));
  }

  public void reset() {
    // A switch missing from the map shows unchecked.
    checkBoxes.forEach((name, checkBox) -> checkBox.setSelected(Boolean.TRUE.equals(settings.get(name))));
  }

  public boolean isModified() {
    for (Map.Entry<String, JBCheckBox> entry : checkBoxes.entrySet()) {
      // A missing switch counts as false, as in reset.
      if (entry.getValue().isSelected() != Boolean.TRUE.equals(settings.get(entry.getKey()))) return true;
    }
    return false;
  }
}
