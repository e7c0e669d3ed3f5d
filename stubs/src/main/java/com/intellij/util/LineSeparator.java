// Stand-in for the host's LineSeparator: only the members this project calls.
package com.intellij.util;

public enum LineSeparator {
  LF("\n"), CRLF("\r\n"), CR("\r");

  private final String separatorString;

  LineSeparator(String separatorString) {
    this.separatorString = separatorString;
  }

  public String getSeparatorString() {
    return separatorString;
  }

  public static LineSeparator getSystemLineSeparator() {
    String separator = System.lineSeparator();
    for (LineSeparator value : values()) {
      if (value.separatorString.equals(separator)) return value;
    }
    return LF;
  }
}
