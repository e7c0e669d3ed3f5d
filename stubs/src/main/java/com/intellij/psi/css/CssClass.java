// Stand-in for the host's CssClass: a class selector of a style sheet.
package com.intellij.psi.css;

public interface CssClass extends CssSelectorSuffix {
}
