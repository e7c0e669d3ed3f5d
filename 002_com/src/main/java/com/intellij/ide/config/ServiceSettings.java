package com.intellij.ide.config;

public class ServiceSettings {
  public static Object getInstance() { return null; }
}
