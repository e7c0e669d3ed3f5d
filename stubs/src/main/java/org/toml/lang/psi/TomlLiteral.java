// Stand-in for the TOML plug-in's TomlLiteral: a string, number, boolean or date value.
package org.toml.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.source.PsiFileImpl;

public class TomlLiteral extends TomlValue {
  public TomlLiteral(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
  }
}
