// Stand-in for the host's Language: only the members this project calls.
package com.intellij.lang;

public abstract class Language {
  private final String id;

  protected Language(String id) {
    this.id = id;
  }

  public String getID() {
    return id;
  }

  public String getDisplayName() {
    return id;
  }

  @Override
  public String toString() {
    return "Language: " + id;
  }
}
