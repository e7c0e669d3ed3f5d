// Stand-in for the host's Processor: only the members this project calls.
package com.intellij.util;

@FunctionalInterface
public interface Processor<T> {
  boolean process(T t);
}
