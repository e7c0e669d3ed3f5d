// Stand-in for the host's NpmCommand: the npm commands this project runs, by their names.
package com.intellij.lang.javascript.buildTools.npm.rc;

public enum NpmCommand {
  CONFIG("config"), INFO("info"), NPM("npm"), SEARCH("search");

  private final String cliOption;

  NpmCommand(String cliOption) {
    this.cliOption = cliOption;
  }

  public String getCliOption() {
    return cliOption;
  }
}
