// Stand-in for the host's JavaScript PSI JSXmlAttributeValueImpl: only the members this project calls, with plain bodies.
package com.intellij.lang.javascript.psi.e4x.impl;

import com.intellij.psi.PsiElement;

public abstract class JSXmlAttributeValueImpl implements PsiElement {
}
