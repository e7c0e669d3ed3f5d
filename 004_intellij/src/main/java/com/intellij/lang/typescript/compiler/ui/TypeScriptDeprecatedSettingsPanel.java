package com.intellij.lang.typescript.compiler.ui;

import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.openapi.project.Project;
import com.intellij.ui.components.JBCheckBox;
import com.intellij.ui.components.JBTextField;
import com.intellij.util.ui.FormBuilder;

import javax.swing.JPanel;
import java.util.Objects;

/**
 * The older compiler options (output folder and source maps) that take effect when the service is
 * off and they are switched on.
 */
public final class TypeScriptDeprecatedSettingsPanel {
  private final TypeScriptCompilerSettings settings;
  private final JPanel panel = new JPanel();
  private final JBCheckBox useDeprecatedSettings = new JBCheckBox("Use these compiler options");
  private final JBCheckBox generateSourceMap = new JBCheckBox("Generate source maps");
  private final JBCheckBox hasOutDirectory = new JBCheckBox("Redirect output to directory:");
  private final JBTextField outDirectory = new JBTextField();

  public TypeScriptDeprecatedSettingsPanel(Project project, TypeScriptCompilerSettings settings) {
    this.settings = settings;
  }

  /**
   * All four controls share one panel, so updateUI shows or hides them together.
   */
  public void buildUIFor(FormBuilder builder) {
    panel.add(useDeprecatedSettings);
    panel.add(generateSourceMap);
    panel.add(hasOutDirectory);
    panel.add(outDirectory);
    builder.addComponent(panel);
  }

  /** The panel shows while the service is off. */
  public void updateUI(boolean serviceDisabled) {
    panel.setVisible(serviceDisabled);
  }

  public void apply() {
    settings.setUseDeprecatedSettings(useDeprecatedSettings.isSelected());
    settings.setGenerateSourceMap(generateSourceMap.isSelected());
    settings.setHasOutDirectory(hasOutDirectory.isSelected());
    // Empty text is stored as null, so an empty field and no folder read the same.
    settings.setOutDirectory(outDirectory.getText().isEmpty() ? null : outDirectory.getText());
  }

  public void reset() {
    useDeprecatedSettings.setSelected(settings.useDeprecatedSettings());
    generateSourceMap.setSelected(settings.isGenerateSourceMap());
    hasOutDirectory.setSelected(settings.isHasOutDirectory());
    // A null folder shows as empty text, the reverse of apply.
    outDirectory.setText(Objects.toString(settings.getOutDirectory(), ""));
  }

  public boolean isModified() {
    // Text is compared as apply stores it, empty as null, so a cleared field against a null
    // setting is not a change.
    return useDeprecatedSettings.isSelected() != settings.useDeprecatedSettings() ||
           generateSourceMap.isSelected() != settings.isGenerateSourceMap() ||
           hasOutDirectory.isSelected() != settings.isHasOutDirectory() ||
           !Objects.equals(outDirectory.getText().isEmpty() ? null : outDirectory.getText(), settings.getOutDirectory());
  }

  public void dispose() { }
}
