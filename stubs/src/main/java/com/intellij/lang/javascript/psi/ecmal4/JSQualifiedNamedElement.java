// Stand-in for the host's JavaScript PSI JSQualifiedNamedElement: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSElementBase;
import com.intellij.lang.javascript.psi.JSNamedElement;
import com.intellij.lang.javascript.psi.JSNamespace;
import com.intellij.lang.javascript.psi.types.JSContext;

public interface JSQualifiedNamedElement extends JSNamedElement, JSElementBase {
  default String getQualifiedName() {
    return getName();
  }

  default JSAttributeList.AccessType getAccessType() {
    return JSAttributeList.AccessType.PUBLIC;
  }

  default JSNamespace getJSNamespace() {
    return new JSNamespace() {
      @Override
      public boolean hasQualifiedName() {
        return false;
      }

      @Override
      public String getQualifiedName() {
        return null;
      }
    };
  }

  default JSContext getJSContext() {
    return JSContext.UNKNOWN;
  }

  @Override
  default String getName() {
    return null;
  }
}
