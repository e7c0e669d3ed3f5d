// Stand-in for the TOML plug-in's TomlValue: only the members this project calls.
package org.toml.lang.psi;

import com.intellij.psi.PsiElement;
import com.intellij.psi.impl.PsiElementBase;
import com.intellij.psi.impl.source.PsiFileImpl;

public class TomlValue extends PsiElementBase {
  public TomlValue(PsiFileImpl file, PsiElement parent, int start, int end) {
    super(file, parent, start, end);
  }
}
