// Stand-in for the Amper plug-in's AmperElement: only the members this project calls.
package com.intellij.amper.lang;

import com.intellij.psi.PsiElement;

public interface AmperElement extends PsiElement {
}
