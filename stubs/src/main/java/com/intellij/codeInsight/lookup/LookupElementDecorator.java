// Stand-in for the host's LookupElementDecorator: only the members this project calls.
package com.intellij.codeInsight.lookup;

/** A completion item that wraps another one. */
public abstract class LookupElementDecorator<T extends LookupElement> extends LookupElement {
  private final T delegate;

  protected LookupElementDecorator(T delegate) {
    this.delegate = delegate;
  }

  public T getDelegate() {
    return delegate;
  }
}
