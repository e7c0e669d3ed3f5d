// Stand-in for the host's JavaScript PSI JSTypeBaseImpl: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeTextBuilder;
import com.intellij.util.ProcessingContext;

/** A type with its source: equal classes decide equivalence through isEquivalentToWithSameClass. */
public abstract class JSTypeBaseImpl implements JSType {
  protected final JSTypeSource mySource;

  protected JSTypeBaseImpl(JSTypeSource source) {
    mySource = source;
  }

  @Override
  public JSTypeSource getSource() {
    return mySource;
  }

  @Override
  public JSType withNewSource(JSTypeSource source) {
    return this;
  }

  protected abstract int hashCodeImpl();

  protected abstract boolean isEquivalentToWithSameClass(JSType type, ProcessingContext context, boolean allowResolve);

  protected abstract void buildTypeTextImpl(TypeTextFormat format, JSTypeTextBuilder builder);

  @Override
  public boolean isEquivalentTo(JSType type, ProcessingContext context, boolean allowResolve) {
    return type == this || type != null && type.getClass() == getClass() && isEquivalentToWithSameClass(type, context, allowResolve);
  }

  @Override
  public void buildTypeText(TypeTextFormat format, JSTypeTextBuilder builder) {
    buildTypeTextImpl(format, builder);
  }

  @Override
  public boolean equals(Object o) {
    return o instanceof JSType type && isEquivalentTo(type, null, false);
  }

  @Override
  public int hashCode() {
    return hashCodeImpl();
  }
}
