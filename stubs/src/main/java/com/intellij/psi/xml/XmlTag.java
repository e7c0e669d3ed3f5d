// Stand-in for the host's XmlTag: only the members this project calls.
package com.intellij.psi.xml;

import com.intellij.psi.PsiElement;

public interface XmlTag extends PsiElement {
}
