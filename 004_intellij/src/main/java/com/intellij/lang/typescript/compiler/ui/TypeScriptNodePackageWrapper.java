package com.intellij.lang.typescript.compiler.ui;

import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreter;
import com.intellij.javascript.nodejs.interpreter.NodeJsInterpreterField;
import com.intellij.javascript.nodejs.util.NodePackage;
import com.intellij.javascript.nodejs.util.NodePackageDescriptor;
import com.intellij.javascript.nodejs.util.NodePackageField;
import com.intellij.lang.typescript.compiler.TypeScriptCompilerSettings;
import com.intellij.openapi.project.Project;

import java.util.Objects;

/** The field of the TypeScript package that the service runs, bound to the settings. */
public final class TypeScriptNodePackageWrapper {
  private static final String PACKAGE_NAME = "typescript";

  private final Project project;
  private final TypeScriptCompilerSettings settings;
  private final NodePackageField field;

  public TypeScriptNodePackageWrapper(Project project, NodeJsInterpreterField interpreterField, TypeScriptCompilerSettings settings) {
    this.project = project;
    this.settings = settings;
    // The field starts on the same package that reset() selects.
    field = new NodePackageField(getPackageFromSettings(project, createDescriptor(project, settings), settings, null));
  }

  public NodePackageField getField() {
    return field;
  }

  public static NodePackageDescriptor createDescriptor(Project project, TypeScriptCompilerSettings settings) {
    // The descriptor carries only the package name "typescript".
    return new NodePackageDescriptor(PACKAGE_NAME);
  }

  /** The package of the settings; without one, the project's node_modules/typescript. */
  public static NodePackage getPackageFromSettings(Project project, NodePackageDescriptor descriptor, TypeScriptCompilerSettings settings,
                                                   NodeJsInterpreter interpreter) {
    String path = settings.getTypeScriptPackagePath();
    // Null and empty both fall back to the default.
    if (path == null || path.isEmpty()) {
      // With base path "/proj", this gives "/proj/node_modules/typescript".
      path = project.getBasePath() + "/node_modules/" + descriptor.getPackageNames().get(0);
    }
    return new NodePackage(path);
  }

  public void apply() {
    // The path is stored in system-independent form, with forward slashes.
    settings.setTypeScriptPackagePath(field.getSelected().getSystemIndependentPath());
  }

  public void reset() {
    field.setSelected(getPackageFromSettings(project, createDescriptor(project, settings), settings, null));
  }

  public boolean isModified() {
    // Compared with the package the settings resolve to, so with no stored path, picking the
    // node_modules default is no change.
    return !Objects.equals(field.getSelected().getSystemIndependentPath(),
                           getPackageFromSettings(project, createDescriptor(project, settings), settings, null).getSystemIndependentPath());
  }
}
