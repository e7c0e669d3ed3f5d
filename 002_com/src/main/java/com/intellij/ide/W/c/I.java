package com.intellij.ide.W.c;

public class I {
  public I(Object session, com.intellij.ide.W.G.cZ kind) {}
}
