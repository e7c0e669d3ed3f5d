// Stand-in for the host's SemVer: a major.minor.patch version with its raw text.
package com.intellij.util.text;

public final class SemVer implements Comparable<SemVer> {
  private final String rawVersion;
  private final int major;
  private final int minor;
  private final int patch;

  public SemVer(String rawVersion, int major, int minor, int patch) {
    this.rawVersion = rawVersion;
    this.major = major;
    this.minor = minor;
    this.patch = patch;
  }

  /** The version of a text such as "1.2.3" or "1.2.3-beta.1", or null. */
  public static SemVer parseFromText(String text) {
    if (text == null) return null;
    String[] parts = text.split("[-+]", 2)[0].split("\\.");
    if (parts.length != 3) return null;
    try {
      return new SemVer(text, Integer.parseInt(parts[0]), Integer.parseInt(parts[1]), Integer.parseInt(parts[2]));
    }
    catch (NumberFormatException e) {
      return null;
    }
  }

  public String getRawVersion() {
    return rawVersion;
  }

  public boolean isGreaterOrEqualThan(SemVer other) {
    return compareTo(other) >= 0;
  }

  @Override
  public int compareTo(SemVer o) {
    // 1.2.3-beta.1 compares equal to 1.2.3 here, but the host's SemVer ranks a pre-release lower.
    if (major != o.major) return Integer.compare(major, o.major);
    if (minor != o.minor) return Integer.compare(minor, o.minor);
    return Integer.compare(patch, o.patch);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof SemVer v && v.rawVersion.equals(rawVersion);
  }

  @Override
  public int hashCode() {
    return rawVersion.hashCode();
  }

  @Override
  public String toString() {
    return rawVersion;
  }
}
