// Stand-in for the host's Version: a major.minor.bugfix version.
package com.intellij.openapi.util;

public final class Version {
  public final int major;
  public final int minor;
  public final int bugfix;

  public Version(int major, int minor, int bugfix) {
    this.major = major;
    this.minor = minor;
    this.bugfix = bugfix;
  }

  /** The leading numbers of a text such as "4.1.2-beta": missing parts are 0; null where it starts with no number. */
  public static Version parseVersion(String text) {
    String[] parts = text.trim().split("[.\\-+ ]");
    int[] numbers = new int[3];
    int count = 0;
    for (String part : parts) {
      if (count == 3 || part.isEmpty() || !part.chars().allMatch(Character::isDigit)) break;
      numbers[count++] = Integer.parseInt(part);
    }
    return count == 0 ? null : new Version(numbers[0], numbers[1], numbers[2]);
  }

  @Override
  public String toString() {
    return major + "." + minor + "." + bugfix;
  }
}
