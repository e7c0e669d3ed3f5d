// Stand-in for the host's consent-document Version: only the members this project calls.
package com.intellij.ide.gdpr;

/** A document version, major.minor. */
public final class Version {
  private final int major;
  private final int minor;

  public Version(int major, int minor) {
    this.major = major;
    this.minor = minor;
  }

  @Override
  public String toString() {
    return major + "." + minor;
  }

  public boolean isUnknown() {
    return major < 0 || minor < 0;
  }
}
