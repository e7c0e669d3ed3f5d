// Stand-in for the host's ExpressionInfo: an expression's range in a document and the text to evaluate for it.
package com.intellij.xdebugger.evaluation;

import com.intellij.openapi.util.TextRange;

public class ExpressionInfo {
  private final TextRange textRange;
  private final String expressionText;
  private final String displayText;

  public ExpressionInfo(TextRange textRange) {
    this(textRange, null);
  }

  public ExpressionInfo(TextRange textRange, String expressionText) {
    this(textRange, expressionText, expressionText);
  }

  public ExpressionInfo(TextRange textRange, String expressionText, String displayText) {
    this.textRange = textRange;
    this.expressionText = expressionText;
    this.displayText = displayText;
  }

  public TextRange getTextRange() {
    return textRange;
  }

  public String getExpressionText() {
    return expressionText;
  }

  public String getDisplayText() {
    return displayText;
  }
}
