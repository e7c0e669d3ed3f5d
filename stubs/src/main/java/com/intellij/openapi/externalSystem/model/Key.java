// Stand-in for the host's external-system data Key: only the members this project calls.
package com.intellij.openapi.externalSystem.model;

public record Key<T>(String dataType) {
  public static <T> Key<T> create(Class<T> dataClass) {
    return new Key<>(dataClass.getName());
  }
}
