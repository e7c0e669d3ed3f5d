package com.intellij.lang.typescript.tsconfig;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonParser;
import com.google.gson.stream.JsonReader;
import com.intellij.openapi.util.Key;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiManager;

import java.io.IOException;
import java.io.StringReader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

/** A config read from its JSON (comments allowed, as tsc allows them), cached on its PSI file until the file changes. */
public final class TypeScriptConfigBase implements TypeScriptConfig {
  /**
   * The parsed config is kept in the PSI file's user data.
   */
  private static final Key<TypeScriptConfigBase> CACHE = Key.create("typescript.config");

  private final VirtualFile configFile;
  private final long stamp;
  private final JsonObject root;

  private TypeScriptConfigBase(VirtualFile configFile, long stamp, JsonObject root) {
    this.configFile = configFile;
    this.stamp = stamp;
    this.root = root;
  }

  /** The parsed config of the file; null for no file, a folder, or a file that is not a JSON object. */
  public static TypeScriptConfig parseAndCacheConfig(VirtualFile file, PsiManager manager) {
    if (file == null || !file.isValid() || file.isDirectory()) return null;
    PsiFile psiFile = manager.findFile(file);
    // A file with no PSI file is parsed on every call and never cached.
    TypeScriptConfigBase cached = psiFile != null ? psiFile.getUserData(CACHE) : null;
    long stamp = file.getModificationStamp();
    // Any change to the file gives a new stamp, so the cached copy is then parsed again.
    if (cached != null && cached.stamp == stamp) return cached;
    TypeScriptConfigBase config;
    try {
      JsonReader reader = new JsonReader(new StringReader(new String(file.contentsToByteArray(), StandardCharsets.UTF_8)));
      // Lenient reading accepts comments.
      reader.setLenient(true);
      JsonElement root = JsonParser.parseReader(reader);
      // A top-level array or plain value gives null.
      if (!root.isJsonObject()) return null;
      config = new TypeScriptConfigBase(file, stamp, root.getAsJsonObject());
    }
    catch (IOException | JsonParseException | IllegalStateException e) {
      return null;
    }
    if (psiFile != null) psiFile.putUserData(CACHE, config);
    return config;
  }

  @Override
  public VirtualFile getConfigFile() {
    return configFile;
  }

  /** Each reference's "path" is a config file, or a folder whose tsconfig.json is meant. */
  @Override
  public Collection<VirtualFile> getReferences() {
    List<VirtualFile> result = new ArrayList<>();
    JsonElement references = root.get("references");
    VirtualFile dir = configFile.getParent();
    // A missing or non-array "references" gives an empty list, and so does a config with no parent
    // folder.
    if (references == null || !references.isJsonArray() || dir == null) return result;
    for (JsonElement reference : references.getAsJsonArray()) {
      JsonElement path = reference.isJsonObject() ? reference.getAsJsonObject().get("path") : null;
      if (path == null || !path.isJsonPrimitive()) continue;
      VirtualFile target = find(dir, path.getAsString());
      // A folder without tsconfig.json drops the reference.
      if (target != null && target.isDirectory()) target = target.findChild("tsconfig.json");
      if (target != null) result.add(target);
    }
    return result;
  }

  @Override
  public boolean allowJs() {
    // Goes by file name only: any file named jsconfig.json allows JavaScript.
    if (configFile.getName().equals("jsconfig.json")) return true;
    JsonElement options = root.get("compilerOptions");
    JsonElement allowJs = options != null && options.isJsonObject() ? options.getAsJsonObject().get("allowJs") : null;
    // A string "true" also counts, since Gson parses it; a number reads as false.
    return allowJs != null && allowJs.isJsonPrimitive() && allowJs.getAsBoolean();
  }

  private static VirtualFile find(VirtualFile dir, String relativePath) {
    VirtualFile current = dir;
    // Splits on "/" only. Empty and "." parts are skipped and ".." goes up, e.g. "../lib//x" from
    // /p/app gives /p/lib/x.
    for (String part : relativePath.split("/")) {
      // Going above the root or into a missing child gives null.
      if (current == null) return null;
      if (part.isEmpty() || part.equals(".")) continue;
      current = part.equals("..") ? current.getParent() : current.findChild(part);
    }
    return current;
  }

  @Override
  public String toString() {
    return "TypeScriptConfig(" + configFile.getPath() + ")";
  }
}
