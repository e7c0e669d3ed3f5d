// Stand-in for the host's xmlb Converter: turns a settings value into the text that is stored and back.
package com.intellij.util.xmlb;

public abstract class Converter<T> {
  public abstract T fromString(String value);

  public abstract String toString(T value);
}
