// Stand-in for the host's Formats: only the members this project calls.
package com.intellij.openapi.util.text;

import java.time.Duration;

public final class Formats {
  private Formats() {
  }

  /** A duration as its largest units, e.g. "1 h 2 m 3 s"; "0 ms" for none. */
  public static String formatDuration(Duration duration) {
    long millis = duration.toMillis();
    long[] sizes = {86_400_000L, 3_600_000L, 60_000L, 1000L, 1L};
    String[] units = {"d", "h", "m", "s", "ms"};
    StringBuilder text = new StringBuilder();
    for (int i = 0; i < sizes.length; i++) {
      long count = millis / sizes[i];
      millis %= sizes[i];
      if (count > 0) text.append(text.length() > 0 ? " " : "").append(count).append(' ').append(units[i]);
    }
    return text.length() > 0 ? text.toString() : "0 ms";
  }
}
