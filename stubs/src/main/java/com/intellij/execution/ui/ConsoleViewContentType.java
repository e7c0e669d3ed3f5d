// Stand-in for the host's ConsoleViewContentType: a named kind of console text, with the types registered for keys.
package com.intellij.execution.ui;

import com.intellij.openapi.editor.colors.TextAttributesKey;
import com.intellij.openapi.util.Key;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class ConsoleViewContentType {
  private static final Map<Key<?>, ConsoleViewContentType> registered = new ConcurrentHashMap<>();

  public static final ConsoleViewContentType NORMAL_OUTPUT = new ConsoleViewContentType("NORMAL_OUTPUT", null);
  public static final ConsoleViewContentType ERROR_OUTPUT = new ConsoleViewContentType("ERROR_OUTPUT", null);

  private final String name;
  private final TextAttributesKey attributesKey;

  public ConsoleViewContentType(String name, TextAttributesKey attributesKey) {
    this.name = name;
    this.attributesKey = attributesKey;
  }

  public TextAttributesKey getAttributesKey() {
    return attributesKey;
  }

  public static void registerNewConsoleViewType(Key<?> key, TextAttributesKey attributesKey) {
    registered.put(key, new ConsoleViewContentType(key.toString(), attributesKey));
  }

  /** The type registered for the key; normal output for any other key. */
  public static ConsoleViewContentType getConsoleViewType(Key<?> key) {
    return registered.getOrDefault(key, NORMAL_OUTPUT);
  }

  @Override
  public String toString() {
    return name;
  }
}
