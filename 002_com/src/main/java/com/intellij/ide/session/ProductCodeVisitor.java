package com.intellij.ide.session;

public class ProductCodeVisitor {
  /**
   * The argument is dropped, so the visitor holds no state.
   */
  public ProductCodeVisitor(Object p0) {}
}
