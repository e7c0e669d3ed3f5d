package com.intellij.ide.config;

/** The licensing service's settings: the configured value the licence checker starts its chain from. */
public class ServiceSettings {
  private static final ServiceSettings instance = new ServiceSettings();
  private Object value;

  public static ServiceSettings getInstance() {
    return instance;
  }

  public Object getValue() {
    return value;
  }
}
