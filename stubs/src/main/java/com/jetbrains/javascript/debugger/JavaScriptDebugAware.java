// Stand-in for the host's JavaScriptDebugAware extension point: only the members this project calls.
package com.jetbrains.javascript.debugger;

import com.intellij.javascript.debugger.ExpressionInfoFactory;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.extensions.ExtensionPointName;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.xdebugger.evaluation.ExpressionInfo;
import org.jetbrains.concurrency.Promise;

public abstract class JavaScriptDebugAware {
  public static final ExtensionPointName<JavaScriptDebugAware> EP_NAME = ExtensionPointName.create("com.intellij.javascript.debugAware");

  public boolean canGetEvaluationInfo(PsiFile file) {
    return false;
  }

  public Promise<ExpressionInfo> getEvaluationInfo(PsiElement element, Document document, ExpressionInfoFactory expressionInfoFactory) {
    return null;
  }
}
