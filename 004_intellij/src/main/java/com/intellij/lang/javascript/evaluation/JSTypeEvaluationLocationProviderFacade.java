package com.intellij.lang.javascript.evaluation;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.psi.PsiElement;

import java.util.function.Supplier;

/** The way to the type evaluation location for code that can't see its provider: through the application service. */
public final class JSTypeEvaluationLocationProviderFacade {
  private JSTypeEvaluationLocationProviderFacade() { }

  /**
   * The application-level implementation that the static call below forwards to.
   */
  public interface Service {
    <T> T withTypeEvaluationLocation(PsiElement location, Supplier<T> supplier);

    void withTypeEvaluationLocation(PsiElement location, Runnable runnable);
  }

  /**
   * Looks the service up on every call rather than keeping it.
   */
  public static <T> T withTypeEvaluationLocation(PsiElement location, Supplier<T> supplier) {
    return ApplicationManager.getApplication().getService(Service.class).withTypeEvaluationLocation(location, supplier);
  }
}
