// Stand-in for the host's AvailablePackageVersions: a package's versions and dist-tags, read from its registry metadata.
package com.intellij.javascript.nodejs.npm;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.intellij.util.text.SemVer;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.Objects;
import java.util.TreeMap;

public final class AvailablePackageVersions {
  private final List<SemVer> versions;
  private final Map<String, String> distTags;

  private AvailablePackageVersions(List<SemVer> versions, Map<String, String> distTags) {
    this.versions = versions;
    this.distTags = distTags;
  }

  public static AvailablePackageVersions createEmpty() {
    return new AvailablePackageVersions(List.of(), Map.of());
  }

  /** Reads "versions" (an array, or an object keyed by version) and "dist-tags" of the metadata. */
  public static AvailablePackageVersions parseFromPackageMetadata(JsonObject metadata) {
    List<SemVer> versions = new ArrayList<>();
    JsonElement versionsElement = metadata.get("versions");
    if (versionsElement != null && versionsElement.isJsonArray()) {
      versionsElement.getAsJsonArray().forEach(v -> add(versions, v.getAsString()));
    }
    else if (versionsElement != null && versionsElement.isJsonObject()) {
      versionsElement.getAsJsonObject().keySet().forEach(v -> add(versions, v));
    }
    Collections.sort(versions);
    Map<String, String> distTags = new TreeMap<>();
    JsonElement tags = metadata.get("dist-tags");
    if (tags != null && tags.isJsonObject()) {
      tags.getAsJsonObject().entrySet().forEach(e -> distTags.put(e.getKey(), e.getValue().getAsString()));
    }
    return new AvailablePackageVersions(List.copyOf(versions), distTags);
  }

  private static void add(List<SemVer> versions, String text) {
    SemVer version = SemVer.parseFromText(text);
    if (version != null) versions.add(version);
  }

  public List<SemVer> getVersions() {
    return versions;
  }

  public SemVer findVersionByLatestDistTag() {
    String latest = distTags.get("latest");
    return versions.stream().filter(v -> Objects.equals(v.getRawVersion(), latest)).findFirst().orElse(null);
  }
}
