package com.intellij.ide.dialog;

public interface ApplicationAction {
  Object activate(com.intellij.openapi.application.Application p0);
  Object refreshLicense(short p0, long p1);
}
