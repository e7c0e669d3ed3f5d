// Stand-in for the host's StubIndexKey: the name of a stub index.
package com.intellij.psi.stubs;

public final class StubIndexKey<K, P> {
  private final String name;

  private StubIndexKey(String name) {
    this.name = name;
  }

  public static <K, P> StubIndexKey<K, P> createIndexKey(String name) {
    return new StubIndexKey<>(name);
  }

  @Override
  public String toString() {
    return name;
  }
}
