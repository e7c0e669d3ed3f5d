package com.intellij.lang.typescript.psi;

import com.intellij.lang.javascript.psi.JSFunction;
import com.intellij.lang.javascript.psi.JSType;
import com.intellij.lang.javascript.psi.JSTypeTextBuilder;
import com.intellij.lang.javascript.psi.JSVariable;
import com.intellij.util.ProcessingContext;

import java.util.Objects;

public final class TypeScriptComparingUtil {
  private TypeScriptComparingUtil() { }

  /** Functions are alike when they take the same number of parameters. */
  public static boolean areFunctionsSimilar(JSFunction function, JSFunction candidate, ProcessingContext context) {
    // Only the count counts: f(a: string) and g(b: number) are alike.
    return function.getParameters().length == candidate.getParameters().length;
  }

  /** Variables are alike when their declared types read alike, or either has none. */
  public static boolean areVariablesSimilar(JSVariable variable, JSVariable candidate, ProcessingContext context) {
    JSType type = variable.getJSType();
    JSType candidateType = candidate.getJSType();
    // A variable without a type matches any other.
    return skipType(type) || skipType(candidateType) || areTypeTextEqual(type, candidateType);
  }

  /** A missing type says nothing and is not compared. */
  public static boolean skipType(JSType type) {
    // Only null is skipped; any other type is compared by its text.
    return type == null;
  }

  /**
   * Both types must be non-null, since text() calls buildTypeText on them.
   */
  public static boolean areTypeTextEqual(JSType type, JSType candidate) {
    return Objects.equals(text(type), text(candidate));
  }

  private static String text(JSType type) {
    StringBuilder result = new StringBuilder();
    // The CODE text is gathered piece by piece into one string.
    type.buildTypeText(JSType.TypeTextFormat.CODE, new JSTypeTextBuilder() {
      @Override
      public JSTypeTextBuilder append(String text) {
        result.append(text);
        return this;
      }
    });
    return result.toString();
  }
}
