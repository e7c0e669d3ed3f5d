// Stand-in for the host's ES6PsiUtil: a module's symbols found among its children (the stand-in host follows no imports).
package com.intellij.lang.ecmascript6.resolve;

import com.intellij.lang.javascript.psi.JSElement;
import com.intellij.lang.javascript.psi.JSElementBase;
import com.intellij.lang.javascript.psi.resolve.JSResolveResult;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveResult;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

public final class ES6PsiUtil {
  public static final TokenSet DECLARATIONS = TokenSet.create(new IElementType("ES6_EXPORT_DECLARATION"));

  private ES6PsiUtil() { }

  /** The children of the module exported under the name; "default" is the default export. */
  public static ResolveResult[] resolveSymbolInModule(String name, PsiElement context, JSElement module) {
    List<ResolveResult> result = new ArrayList<>();
    for (PsiElement child : module.getChildren()) {
      if (!(child instanceof JSElementBase element)) continue;
      boolean matches = name.equals("default") ? element.isExportedWithDefault() : element.isExported() && name.equals(element.getName());
      if (matches) result.add(new JSResolveResult(element));
    }
    return result.toArray(ResolveResult.EMPTY_ARRAY);
  }

  /** The file or module that holds the element's exports: its nearest parent. */
  public static PsiElement getExportScope(PsiElement element) {
    return element.getParent();
  }

  public static boolean isExternalModule(PsiElement element) {
    // Always false here; the host gives true for files that are ES6 modules.
    return false;
  }
}
