// Stand-in for the host's UniqueNameGenerator: only the members this project calls.
package com.intellij.util.text;

import java.util.HashSet;
import java.util.Set;

/** Hands out names not handed out before: a taken name gets a number. */
public class UniqueNameGenerator {
  private final Set<String> existing = new HashSet<>();

  public String generateUniqueName(String name) {
    String candidate = name;
    for (int i = 2; !existing.add(candidate); i++) candidate = name + i;
    return candidate;
  }
}
