package com.intellij.lang.typescript.psi;

import com.intellij.lang.javascript.ecmascript6.TypeScriptUtil;
import com.intellij.lang.javascript.psi.JSFunctionItem;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptFunction;
import com.intellij.lang.javascript.psi.ecma6.TypeScriptModule;
import com.intellij.psi.PsiElement;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Objects;

public final class TypeScriptPsiUtil {
  private TypeScriptPsiUtil() { }

  /** A module declared for the type system only: an external ("declare module 'x'") one, or any in a declaration file. */
  public static boolean isAmbientModule(TypeScriptModule module) {
    // Either test suffices: an external module counts in any file, and every module in a .d.ts
    // counts.
    return module.isExternal() || TypeScriptUtil.isDefinitionFile(module.getContainingFile());
  }

  /** The function's overloads of the same name beside it, the implementation among them. */
  public static Collection<? extends JSFunctionItem> getAllOverloadsWithImplementation(TypeScriptFunction function, boolean withSelf) {
    List<TypeScriptFunction> result = new ArrayList<>();
    PsiElement parent = function.getParent();
    // With no parent there are no siblings, so the list is empty even when withSelf is true.
    if (parent == null) return result;
    for (PsiElement sibling : parent.getChildren()) {
      // Only direct siblings, in source order; names compare with Objects.equals, so two null
      // names match. withSelf false drops the function by identity.
      if (sibling instanceof TypeScriptFunction overload && Objects.equals(overload.getName(), function.getName()) &&
          (withSelf || overload != function)) {
        result.add(overload);
      }
    }
    return result;
  }
}
