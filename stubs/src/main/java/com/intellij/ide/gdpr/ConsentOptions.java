// Stand-in for the host's ConsentOptions: the user's data-sharing consents; the stand-in host keeps none.
package com.intellij.ide.gdpr;

import com.intellij.openapi.util.Pair;

import java.util.List;
import java.util.function.Predicate;

public class ConsentOptions {
  private static final ConsentOptions instance = new ConsentOptions();

  public static ConsentOptions getInstance() {
    return instance;
  }

  /** Picks the consent that asks for feedback on early-access builds. */
  public static Predicate<Consent> condEAPFeedbackConsent() {
    return consent -> false;
  }

  /** The consents the filter accepts, and whether the user must be asked about them. */
  public Pair<List<Consent>, Boolean> getConsents(Predicate<Consent> filter) {
    return Pair.create(List.of(), false);
  }
}
