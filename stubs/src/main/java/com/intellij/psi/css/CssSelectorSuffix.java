// Stand-in for the host's CssSelectorSuffix: only the members this project calls.
package com.intellij.psi.css;

import com.intellij.psi.PsiNamedElement;

public interface CssSelectorSuffix extends PsiNamedElement {
}
