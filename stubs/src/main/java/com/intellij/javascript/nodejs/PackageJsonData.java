// Stand-in for the JavaScript plug-in's PackageJsonData: a package.json's version and dependencies.
package com.intellij.javascript.nodejs;

import com.intellij.json.psi.JsonFile;
import com.intellij.json.psi.JsonObject;
import com.intellij.json.psi.JsonProperty;
import com.intellij.json.psi.JsonStringLiteral;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.util.text.SemVer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class PackageJsonData {
  /** The sections that list dependencies, in the order they are read. */
  public static final List<String> DEPENDENCY_SECTIONS = List.of("dependencies", "devDependencies", "peerDependencies", "optionalDependencies");

  private final SemVer version;
  private final Map<String, PackageJsonDependencyEntry> allDependencyEntries = new LinkedHashMap<>();

  private PackageJsonData(JsonObject root) {
    JsonProperty versionProperty = root == null ? null : root.findProperty("version");
    version = versionProperty != null && versionProperty.getValue() instanceof JsonStringLiteral literal ? SemVer.parseFromText(literal.getValue()) : null;
    for (String section : DEPENDENCY_SECTIONS) {
      JsonProperty property = root == null ? null : root.findProperty(section);
      if (property == null || !(property.getValue() instanceof JsonObject dependencies)) continue;
      for (JsonProperty dependency : dependencies.getPropertyList()) {
        String range = dependency.getValue() instanceof JsonStringLiteral literal ? literal.getValue() : "";
        allDependencyEntries.putIfAbsent(dependency.getName(), new PackageJsonDependencyEntry(dependency.getName(), range));
      }
    }
  }

  /** The data of a package.json file, read anew; a file that can't be read has none. */
  public static PackageJsonData getOrCreate(VirtualFile packageJson) {
    String text;
    try {
      text = new String(packageJson.contentsToByteArray(), StandardCharsets.UTF_8);
    }
    catch (IOException e) {
      text = "";
    }
    return new PackageJsonData(new JsonFile(null, packageJson, text).getTopLevelValue() instanceof JsonObject root ? root : null);
  }

  public SemVer getVersion() {
    return version;
  }

  public Map<String, PackageJsonDependencyEntry> getAllDependencyEntries() {
    return allDependencyEntries;
  }
}
