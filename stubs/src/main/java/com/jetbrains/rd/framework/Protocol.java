// Stand-in for the protocol library's (rd) Protocol: only the members this project calls.
package com.jetbrains.rd.framework;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.Supplier;

public class Protocol implements IProtocol {
  private final String name;
  private final Map<Class<?>, Object> extensions = new ConcurrentHashMap<>();

  public Protocol(String name) {
    this.name = name;
  }

  @Override
  public String getName() {
    return name;
  }

  @Override
  public <T> T getOrCreateExtension(Class<T> type, Supplier<T> create) {
    return type.cast(extensions.computeIfAbsent(type, t -> create.get()));
  }
}
