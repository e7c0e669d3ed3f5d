// Stand-in for the host's JavaScript PSI JSAnyType: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.types;

import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeTextBuilder;
import com.intellij.util.ProcessingContext;

public final class JSAnyType extends JSTypeBaseImpl {
  private JSAnyType(JSTypeSource source) {
    super(source);
  }

  public static JSAnyType get(JSTypeSource source) {
    return new JSAnyType(source);
  }

  @Override
  protected int hashCodeImpl() {
    return 0;
  }

  @Override
  protected boolean isEquivalentToWithSameClass(JSType type, ProcessingContext context, boolean allowResolve) {
    return true;
  }

  @Override
  protected void buildTypeTextImpl(TypeTextFormat format, JSTypeTextBuilder builder) {
    builder.append("any");
  }
}
