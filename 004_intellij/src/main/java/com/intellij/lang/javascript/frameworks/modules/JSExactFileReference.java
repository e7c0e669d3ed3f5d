package com.intellij.lang.javascript.frameworks.modules;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.intellij.lang.typescript.modules.TypeScriptNodeSearchProcessor;
import com.intellij.openapi.vfs.VirtualFile;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

public final class JSExactFileReference {
  private JSExactFileReference() { }

  /**
   * The entry file of the package folder: the file the first present package.json field names (tried
   * as written, then with each extension), else "index" with an extension.
   */
  public static VirtualFile resolveForNpmPackages(VirtualFile packageDir, TypeScriptNodeSearchProcessor processor) {
    JsonObject packageJson = readPackageJson(packageDir);
    if (packageJson != null) {
      for (String field : processor.getPackageJsonFields()) {
        JsonElement value = packageJson.get(field);
        // Objects and arrays are skipped. Numbers and booleans are primitives and are looked up as
        // their text.
        if (value == null || !value.isJsonPrimitive()) continue;
        VirtualFile file = findWithExtensions(packageDir, value.getAsString(), processor);
        if (file != null) return file;
      }
    }
    // Also reached when package.json is missing or unreadable, or when no field names an existing
    // file.
    return findWithExtensions(packageDir, "index", processor);
  }

  private static JsonObject readPackageJson(VirtualFile dir) {
    VirtualFile file = dir.findChild("package.json");
    if (file == null) return null;
    try {
      JsonElement root = JsonParser.parseString(new String(file.contentsToByteArray(), StandardCharsets.UTF_8));
      return root.isJsonObject() ? root.getAsJsonObject() : null;
    }
    catch (IOException | RuntimeException e) {
      return null;
    }
  }

  private static VirtualFile findWithExtensions(VirtualFile dir, String path, TypeScriptNodeSearchProcessor processor) {
    VirtualFile exact = find(dir, path);
    // A folder of the exact name doesn't count. For "lib/main" as a folder, "lib/main" plus each
    // extension is tried next.
    if (exact != null && !exact.isDirectory()) return exact;
    for (String extension : processor.getExtensions()) {
      VirtualFile file = find(dir, path + extension);
      if (file != null && !file.isDirectory()) return file;
    }
    return null;
  }

  private static VirtualFile find(VirtualFile dir, String relativePath) {
    VirtualFile current = dir;
    // Empty and "." parts are skipped, so "./lib//a" finds the same file as "lib/a". ".." gets no
    // special treatment and is looked up as a child name.
    for (String part : relativePath.split("/")) {
      // Stops as soon as some part has no matching child.
      if (current == null) return null;
      if (!part.isEmpty() && !part.equals(".")) current = current.findChild(part);
    }
    return current;
  }
}
