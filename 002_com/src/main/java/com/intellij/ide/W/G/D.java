package com.intellij.ide.W.G;

import java.util.function.Supplier;

public class D {
  public D(Supplier<?> source) {}
}
