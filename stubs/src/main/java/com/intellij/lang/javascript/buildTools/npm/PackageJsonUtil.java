// Stand-in for the JavaScript plug-in's PackageJsonUtil: only the members this project calls.
package com.intellij.lang.javascript.buildTools.npm;

import com.intellij.javascript.nodejs.PackageJsonData;
import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.List;

public final class PackageJsonUtil {
  public static final String FILE_NAME = "package.json";

  private PackageJsonUtil() { }

  public static VirtualFile findChildPackageJsonFile(VirtualFile dir) {
    VirtualFile child = dir == null ? null : dir.findChild(FILE_NAME);
    return child != null && !child.isDirectory() ? child : null;
  }

  public static boolean isPackageJsonFile(PsiElement element) {
    return asPackageJsonFile(element) != null;
  }

  public static JsonFile asPackageJsonFile(PsiElement element) {
    return element instanceof JsonFile file && FILE_NAME.equals(file.getName()) ? file : null;
  }

  /** The properties of every dependency section of the file. */
  public static List<JsonProperty> getAllDependencies(JsonFile packageJson) {
    List<JsonProperty> result = new ArrayList<>();
    if (!(packageJson.getTopLevelValue() instanceof JsonObject root)) return result;
    for (String section : PackageJsonData.DEPENDENCY_SECTIONS) {
      JsonProperty property = root.findProperty(section);
      if (property != null && property.getValue() instanceof JsonObject dependencies) result.addAll(dependencies.getPropertyList());
    }
    return result;
  }
}
